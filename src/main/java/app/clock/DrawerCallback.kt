package app.clock

import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.navigation.NavigationView
import dk.zalredor.clockwidget.ClockWidgetConfigureActivity

/**
 * Drawer listener for either a [NavigationView] (kind 0) or the clock widget
 * configuration screen, which hides its content while the drawer is open.
 */
class DrawerCallback(
    @JvmField val owner: KeyEvent.Callback,
    @JvmField val kind: Int
) : c1.d_2 {
    /**
     * Kind 0 reacts only when the drawer view is this NavigationView. Otherwise the content's
     * visibility is saved before it is set to 8 (GONE), so b can restore it.
     */
    override fun a(view: View) {
        if (this.kind == 0) {
            val mReceiver = owner as NavigationView
            if (view === mReceiver) {
                val presenter = mReceiver.J
                view.post(a4.n_2(presenter, 1))
            }
            return
        }
        val mActivity = owner as ClockWidgetConfigureActivity
        mActivity.defaultViewId = (mActivity.binding.n as FrameLayout).visibility
        (mActivity.binding.n as FrameLayout).visibility = 8
    }

    /**
     * The listener is told first. A re-layout at the current size runs only when F is set and E is
     * nonzero, after E is reset to 0.
     */
    override fun b(view: View) {
        if (this.kind == 0) {
            val mReceiver = owner as NavigationView
            if (view === mReceiver) {
                val presenter = mReceiver.J
                val listener = presenter.m as z4.c_2?
                if (listener != null) {
                    listener.c(presenter.o as NavigationView)
                }
                if (mReceiver.F && mReceiver.E != 0) {
                    mReceiver.E = 0
                    mReceiver.g(mReceiver.width, mReceiver.height)
                }
            }
            return
        }
        // Restores the visibility a saved, so call order a then b matters.
        val mActivity = owner as ClockWidgetConfigureActivity
        (mActivity.binding.n as FrameLayout).visibility = mActivity.defaultViewId
    }
}
