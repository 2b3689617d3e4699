// Stand-in for a machine name of androidx.cardview's CardViewDelegate: the card, its background and shadow padding.
package j6

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

class c2_2(val n: Drawable, val o: View) {
    /** The padding the card leaves for its shadow. */
    val shadowPadding = Rect()

    fun v(left: Int, top: Int, right: Int, bottom: Int) {
        shadowPadding.set(left, top, right, bottom)
    }
}
