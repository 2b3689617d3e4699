// Stand-in for a machine name of a library value with a number j().
package g5

class j_2(private val value: Double) {
    fun j(): Double = value
}
