// Stand-in for a machine name of androidx.cardview's RoundRectDrawable: a filled rounded rectangle.
package t

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

class b_2(color: Int, var a: Float) : Drawable() {
    /** The shadow padding (the card's elevation); used to inset the shape when [f] is set. */
    var e = 0f
    /** Whether the shape is inset by the shadow padding. */
    var f = false
    /** Whether the inset also covers the corners. */
    var g = false

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
    private val shape = RectF()

    /** Recomputes the shape from [bounds], or from the current bounds when null. */
    fun b(bounds: Rect?) {
        shape.set(bounds ?: getBounds())
        if (f) shape.inset(c_2.a(e, a, g), c_2.b(e, a, g))
    }

    override fun onBoundsChange(bounds: Rect) = b(bounds)

    /**
     * Draws without tint, because setTintList keeps Drawable's empty default, while
     * androidx.cardview's drawable applies the tint to its paint.
     */
    override fun draw(canvas: Canvas) = canvas.drawRoundRect(shape, a, a, paint)

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Drawable")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
