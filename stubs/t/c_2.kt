// Stand-in for a machine name of androidx.cardview's shadow padding calculation.
package t

import kotlin.math.cos

object c_2 {
    private const val SHADOW_MULTIPLIER = 1.5f
    private val COS_45 = cos(Math.toRadians(45.0))

    /** The horizontal padding a shadow of [maxShadowSize] needs around corners of [cornerRadius]. */
    fun a(maxShadowSize: Float, cornerRadius: Float, addPaddingForCorners: Boolean): Float =
        if (addPaddingForCorners) (maxShadowSize + (1 - COS_45) * cornerRadius).toFloat() else maxShadowSize

    /** The vertical padding: the shadow falls lower, so it takes one and a half times the size. */
    fun b(maxShadowSize: Float, cornerRadius: Float, addPaddingForCorners: Boolean): Float =
        if (addPaddingForCorners) (maxShadowSize * SHADOW_MULTIPLIER + (1 - COS_45) * cornerRadius).toFloat()
        else maxShadowSize * SHADOW_MULTIPLIER
}
