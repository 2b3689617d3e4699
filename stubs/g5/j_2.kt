// Stand-in for a machine name of Material's MaterialShapeDrawable: j() is its stroke inset length.
package g5

class j_2(private val value: Double) {
    fun j(): Double = value
}
