// Hands the copied code's ContextCompat call on to androidx.core.
package compat

import android.content.Context
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat

object ContextHelper {
    fun getColorStateList(context: Context, id: Int): ColorStateList? = ContextCompat.getColorStateList(context, id)
}
