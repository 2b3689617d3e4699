/*
 * Sets AppSetup's state LiveData for this activity to true. LiveData's value setter must run on
 * the main thread.
 */
package app.dispatch

import dk.zalredor.clockwidget.ClockWidgetConfigureActivity
import f7.AppSetup

/** Work run for the configuration screen: kind 12 is told that its banner has loaded. */
class ActivityTask(val activity: ClockWidgetConfigureActivity, val kind: Int) : Runnable {
    override fun run() {
        AppSetup.get(activity).stateLiveData.value = true
    }
}
