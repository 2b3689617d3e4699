// Hands the copied code's helper calls on to AppCompat, Android's Cursor and ICU.
package utils

import android.content.Context
import android.database.Cursor
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import com.ibm.icu.impl.number.AffixUtils

object MixedUtils {
    fun loadDrawable(context: Context, id: Int): Drawable? = AppCompatResources.getDrawable(context, id)

    fun getColumnIndexOrThrow(cursor: Cursor, name: String): Int = cursor.getColumnIndexOrThrow(name)

    fun containsSymbolType(type: Int, pattern: String): Boolean = AffixUtils.containsType(pattern, type)
}
