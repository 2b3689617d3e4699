// Stand-in for a machine name of androidx.core's WindowInsetsCompat: `a.f(types)` gives the insets as a (left), b (top), c (right), d (bottom); `b` is CONSUMED.
package t0

import androidx.core.view.WindowInsetsCompat

class s1_2(val insets: WindowInsetsCompat) {
    val a get() = this

    fun f(typeMask: Int) = insets.getInsets(typeMask).let { Sides(it.left, it.top, it.right, it.bottom) }

    class Sides(val a: Int, val b: Int, val c: Int, val d: Int)

    companion object {
        @JvmField
        val b = s1_2(WindowInsetsCompat.CONSUMED)
    }
}
