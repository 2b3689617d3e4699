/*
 * Logs every broadcast it receives and refreshes all widgets through WidgetUpdater only for a
 * locale change; null or other intents are ignored.
 */
package dk.zalredor.clockwidget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import dk.zalredor.clockwidget.widget.WidgetUpdater

class ClockTimer : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        Log.i("ClockTimer", "$intent")
        if (intent != null && Intent.ACTION_LOCALE_CHANGED == intent.action) {
            WidgetUpdater.updateAll(context)
        }
    }
}
