// Stand-in for a machine name of androidx.core's HtmlCompat.fromHtml.
package h0

import android.text.Spanned
import androidx.core.text.HtmlCompat

object a_2 {
    fun c(flags: Int, source: String): Spanned = HtmlCompat.fromHtml(source, flags)
}
