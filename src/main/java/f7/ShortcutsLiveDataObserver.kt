package f7

import android.view.View
import dk.zalredor.clockwidget.ClockWidgetApplication
import dk.zalredor.clockwidget.ClockWidgetConfigureActivity

/**
 * Shows the banner only while it has loaded (kind 0 is told of that) and ad-free is not bought
 * (kind 1 is told of that); either change re-reads both.
 */
class ShortcutsLiveDataObserver(val activity: ClockWidgetConfigureActivity, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val store = (activity.application as ClockWidgetApplication).appContainer.clockWidgetRepository.store
        val loaded = AppSetup.get(activity).stateLiveData.value == true
        val adFree = store.stateFlows.getValue(ClockWidgetRepository.AD_FREE).value
        activity.binding.adViewContainer.visibility = if (loaded && !adFree) View.VISIBLE else View.GONE
    }
}
