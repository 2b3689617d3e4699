// Stand-in for a machine name of Google's data transport scheduler flag.
package a4

enum class e_2 {
    DEVICE_IDLE
}
