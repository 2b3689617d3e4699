/*
 * Schedules a forecast refresh job for every stored widget id and returns success at once, without
 * waiting for those jobs to finish.
 */
package dk.zalredor.clockwidget.weather

import android.content.Context
import android.util.Log
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import dk.zalredor.clockwidget.settings.WidgetPreferences
import app.weather.WeatherJobs
import app.weather.WeatherWorkType

class WeatherWorker(private val context: Context, workerParams: WorkerParameters): Worker(context, workerParams) {
    override fun doWork(): Result {
        val widgetIds = WidgetPreferences.getWidgetIds(context)
        Log.i("Weather", "WeatherDispather::enqueueWork($widgetIds)")
        // Weather background update
        for (appWidgetId in widgetIds) {
            // Each widget gets a FORECAST update with false and 30 * 60 * 1000 = 1,800,000 ms (30
            // minutes). With no widget ids, nothing is scheduled and success is still returned.
            WeatherJobs.scheduleUpdate(context, appWidgetId, WeatherWorkType.FORECAST, false, 30 * 60 * 1000L)
        }
        return Result.success()
    }
}
