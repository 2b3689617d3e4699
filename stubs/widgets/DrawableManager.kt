// Stand-in for AppCompat's drawable manager: drawables come from AppCompatResources.
package widgets

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources

class DrawableManager private constructor() {
    val resourceManager: DrawableManager get() = this

    /**
     * failIfNotKnown is ignored in this stub, unlike AppCompat's drawable manager, which passes it
     * on to its lookup.
     */
    fun getDrawable(context: Context, id: Int, failIfNotKnown: Boolean): Drawable? =
        AppCompatResources.getDrawable(context, id)

    companion object {
        private val instance = DrawableManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
