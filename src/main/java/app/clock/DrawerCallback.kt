package app.clock

import android.view.KeyEvent
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import dk.zalredor.clockwidget.ClockWidgetConfigureActivity

/**
 * Drawer listener for either a [NavigationView] (kind 0) or the clock widget
 * configuration screen, which hides its content while the drawer is open.
 */
class DrawerCallback(
    @JvmField val owner: KeyEvent.Callback,
    @JvmField val kind: Int
) : DrawerLayout.SimpleDrawerListener() {
    /**
     * Kind 0 reacts only when the drawer view is this NavigationView. Otherwise the content's
     * visibility is saved before it is set to GONE, so onDrawerClosed can restore it.
     */
    override fun onDrawerOpened(view: View) {
        if (this.kind == 0) {
            val mReceiver = owner as NavigationView
            if (view === mReceiver) {
                val presenter = mReceiver.J
                view.post(a4.n_2(presenter, 1))
            }
            return
        }
        val mActivity = owner as ClockWidgetConfigureActivity
        mActivity.hiddenVisibility = mActivity.binding.content.visibility
        mActivity.binding.content.visibility = View.GONE
    }

    /**
     * The listener is told first. A re-layout at the current size runs only when F is set and E is
     * nonzero, after E is reset to 0.
     */
    override fun onDrawerClosed(view: View) {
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
        // Restores the visibility onDrawerOpened saved, so call order opened then closed matters.
        val mActivity = owner as ClockWidgetConfigureActivity
        mActivity.binding.content.visibility = mActivity.hiddenVisibility
    }
}
