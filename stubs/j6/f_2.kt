// Stand-in for a machine name of an ICU number holder: c is its value.
package j6

class f_2(private val value: Double) {
    fun c(): Double = value
}
