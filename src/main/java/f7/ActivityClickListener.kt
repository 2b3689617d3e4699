package f7

import android.view.View
import androidx.core.view.GravityCompat
import dk.zalredor.clockwidget.ClockWidgetApplication
import dk.zalredor.clockwidget.ClockWidgetConfigureActivity

/** Clicks on the configuration screen: kind 0 buys ad-free, kind 1 (the toolbar's navigation icon) opens the drawer. */
class ActivityClickListener(val activity: ClockWidgetConfigureActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) {
            val store = (activity.application as ClockWidgetApplication).appContainer.clockWidgetRepository.store
            store.billing.buy(activity, ClockWidgetRepository.AD_FREE)
        } else {
            activity.binding.drawerLayout.openDrawer(GravityCompat.START)
        }
    }
}
