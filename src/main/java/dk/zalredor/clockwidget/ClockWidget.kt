/*
 * Responds to app widget host callbacks by rendering widgets through WidgetUpdater and keeping a
 * persisted set of known widget ids in WidgetPreferences. The set grows in onUpdate and shrinks in
 * onDeleted, which also clears each deleted widget's stored actions and settings. onDisabled
 * empties the set and cancels unique work named after WeatherWorker's qualified class name, while
 * onEnabled schedules periodic work through WeatherJobs.
 */
package dk.zalredor.clockwidget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.work.WorkManager
import dk.zalredor.clockwidget.settings.WidgetPreferences
import dk.zalredor.clockwidget.weather.WeatherWorker
import app.weather.WeatherJobs
import dk.zalredor.clockwidget.widget.WidgetUpdater

class ClockWidget : AppWidgetProvider() {

    companion object {}

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        Log.i("ClockWidget", "onAppWidgetOptionsChanged($appWidgetId)")
        // An options change, such as a resize, re-renders only the affected widget.
        WidgetUpdater.updateWidget(context, appWidgetManager, appWidgetId)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        Log.i("ClockWidget", "onDeleted(${appWidgetIds.contentToString()})")
        for (appWidgetId in appWidgetIds) {
            // The id set is read and saved once per deleted id, so deleting ids 5 and 7 writes
            // twice, each time starting from the previous write.
            WidgetPreferences.getWidgetIds(context).toMutableSet().apply {
                remove(appWidgetId)
                WidgetPreferences.saveWidgetIds(context, this)
            }
            // Clears the action lists for the four elements and every per-widget color,
            // transparency, location, weather and air pollution entry, including their error
            // entries, so nothing stays stored under these keys for this id.
            WidgetPreferences.clearActions(context, appWidgetId, "clock")
            WidgetPreferences.clearActions(context, appWidgetId, "date")
            WidgetPreferences.clearActions(context, appWidgetId, "temperature")
            WidgetPreferences.clearActions(context, appWidgetId, "weather")
            WidgetPreferences.removePreference(context, appWidgetId, "text_color_day")
            WidgetPreferences.removePreference(context, appWidgetId, "text_color_night")
            WidgetPreferences.removePreference(context, appWidgetId, "background_color_day")
            WidgetPreferences.removePreference(context, appWidgetId, "background_color_night")
            WidgetPreferences.removePreference(context, appWidgetId, "transparency")
            WidgetPreferences.removePreference(context, appWidgetId, "location")
            WidgetPreferences.removePreference(context, appWidgetId, "weather")
            WidgetPreferences.removePreference(context, appWidgetId, "weather_error")
            WidgetPreferences.removePreference(context, appWidgetId, "weather_overview")
            WidgetPreferences.removePreference(context, appWidgetId, "weather_overview_error")
            WidgetPreferences.removePreference(context, appWidgetId, "air_pollution")
            WidgetPreferences.removePreference(context, appWidgetId, "air_pollution_error")
        }
    }

    override fun onDisabled(context: Context) {
        Log.i("ClockWidget", "onDisabled()")
        // The whole id set is overwritten with an empty one rather than removing entries one by
        // one.
        WidgetPreferences.saveWidgetIds(context, emptySet())
        WorkManager.getInstance(context)
            .cancelUniqueWork(WeatherWorker::class.qualifiedName!!)
    }

    override fun onEnabled(context: Context) {
        Log.i("ClockWidget", "onEnabled()")
        WeatherJobs.schedulePeriodicWork(context)
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        Log.i("ClockWidget", "onUpdate(${appWidgetIds.contentToString()})")
        for (appWidgetId in appWidgetIds) {
            WidgetUpdater.updateWidget(context, appWidgetManager, appWidgetId)
        }
        // addAll returns true only if at least one id was new, so the set is saved only when it
        // changed: stored {3} with update [3] writes nothing, while update [3, 4] saves {3, 4}.
        WidgetPreferences.getWidgetIds(context).toMutableSet().apply {
            if (addAll(appWidgetIds.asList())) WidgetPreferences.saveWidgetIds(context, this)
        }
    }
}
