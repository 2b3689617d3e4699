// Stand-in for a machine name of androidx.core's ViewCompat.setOnApplyWindowInsetsListener.
package t0

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat

object g0_2 {
    fun k(view: View, listener: OnApplyWindowInsetsListener?) = ViewCompat.setOnApplyWindowInsetsListener(view, listener)
}
