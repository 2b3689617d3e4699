// Stand-in for a machine name of Google's data transport Priority.
package r3

enum class c_2 {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
