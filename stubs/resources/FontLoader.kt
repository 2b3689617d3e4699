// Hands the copied code's font loading on to androidx.core's ResourcesCompat.
package resources

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import androidx.core.content.res.ResourcesCompat

object FontLoader {
    /**
     * Drops isRequestFromLayoutInflator and isCachedOnly, which androidx's font loader takes into
     * account.
     */
    @Suppress("RestrictedApi")
    fun loadFont(
        context: Context,
        id: Int,
        value: TypedValue,
        style: Int,
        callback: ResourcesCompat.FontCallback?,
        isRequestFromLayoutInflator: Boolean,
        isCachedOnly: Boolean,
    ): Typeface? = ResourcesCompat.getFont(context, id, value, style, callback)
}
