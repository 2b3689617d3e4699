// Hands the copied code's name for ViewCompat.performReceiveContent on to androidx.core.
package app.view

import android.view.View
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat

object ViewCompatHelper {
    fun performReceiveContent(view: View, payload: ContentInfoCompat): ContentInfoCompat? =
        ViewCompat.performReceiveContent(view, payload)
}
