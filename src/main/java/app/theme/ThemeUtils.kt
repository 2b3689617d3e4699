/*
 * Resolves theme attributes to resource ids.
 */
package app.theme

import android.content.Context
import android.util.TypedValue

object ThemeUtils {
    /** The resource that the context's theme gives the attribute (a colour attribute's colour). */
    fun resolveResourceId(context: Context, attr: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        // If the theme lacks the attribute, resolveAttribute fills nothing, so the new
        // TypedValue's resourceId of 0 is returned.
        return value.resourceId
    }
}
