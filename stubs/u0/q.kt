// Stand-in for a machine name of androidx.core's AccessibilityViewCommand: b performs it on a view.
package u0

import android.view.View

interface q {
    fun b(view: View): Boolean
}
