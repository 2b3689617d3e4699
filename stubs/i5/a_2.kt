// Stand-in for a machine name of androidx.activity's edge-to-edge step for Android 10 and later.
package i5

import android.view.Window

object a_2 {
    /** The transparent navigation bar gets no contrast scrim. */
    fun u(window: Window) {
        window.isNavigationBarContrastEnforced = false
    }
}
