// Stand-in for a machine name of androidx.core's OnApplyWindowInsetsListener: `i` takes and returns the insets.
package t0

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

interface p_2 : OnApplyWindowInsetsListener {
    fun i(view: View, windowInsets: s1_2): s1_2

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat) = i(v, s1_2(insets)).insets
}
