// Stand-in for a machine name of androidx.core's ContextCompat.getColor.
package h0

import android.content.Context
import androidx.core.content.ContextCompat

object e_2 {
    fun getColor(context: Context, id: Int) = ContextCompat.getColor(context, id)
}
