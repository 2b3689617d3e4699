/*
 * One listener per tap area. A click opens the picker with this listener as its receiver; the pick
 * is saved, then the settings list gets a new adapter. names and titles share their indices with
 * n, so n must be 0 to 3.
 */
package app.widget.shortcut

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import dk.zalredor.clockwidget.R
import ui.picker.AppItem
import ui.picker.SavedStateProvider
import ui.picker.show

/**
 * Opens the app picker for tap area [n] (0 clock, 1 date, 2 temperature, 3 weather) and saves
 * what is picked there, or clears it.
 */
class ShortcutClickListener(val adapter: ShortcutAdapter, val n: Int) : View.OnClickListener, SavedStateProvider {
    override fun onClick(v: View) {
        // Only the weather area offers the built-in forecast beside the launcher apps.
        val items: MutableList<Any> = if (n == 3) mutableListOf(adapter.buildWeatherAction()) else mutableListOf()
        show(adapter.activity, titles[n], items, this)
    }

    override fun onPicked(item: AppItem?) {
        // A null item, which comes from the picker's Clear, is passed on unchanged to clear the
        // stored action.
        adapter.saveShortcutAction(item, names[n])
        // The adapter reads the labels when it is built, so a new one shows the saved label.
        val activity = adapter.activity
        (activity.config.list as RecyclerView).adapter = ShortcutAdapter(activity, adapter.appWidgetId)
    }

    private companion object {
        /** The names the actions are stored under, "<name>_app" and "<name>_action". */
        val names = arrayOf("clock", "date", "temperature", "weather")
        /**
         * In the same order as names, so index n selects both the title and the stored name.
         */
        val titles = intArrayOf(R.string.clock_shortcut, R.string.date_shortcut, R.string.temperature_shortcut, R.string.weather_shortcut)
    }
}
