// Stand-in for a machine name of AppCompat's AppCompatResources.getDrawable.
package app.weather

import android.content.Context
import androidx.appcompat.content.res.AppCompatResources

object FontDescriptor {
    fun getDrawable(context: Context, resId: Int) = AppCompatResources.getDrawable(context, resId)
}
