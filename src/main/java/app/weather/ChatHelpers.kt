/*
 * All three fetchers follow one pattern. Each takes the application's Volley queue, makes its
 * calls one after another, resolves a place name and stamps the result with the current time. The
 * place name comes from the given name, the stored result's name and, for forecasts, the name
 * OpenWeatherMap returned. request wraps the whole body, so any exception on the way, including a
 * failed cast or a bad answer, becomes a logged null instead of a crash.
 */
package app.weather

import android.content.Context
import android.net.Uri
import android.util.Log
import dk.zalredor.clockwidget.ClockWidgetApplication
import dk.zalredor.clockwidget.weather.AirPollution
import dk.zalredor.clockwidget.weather.Weather
import dk.zalredor.clockwidget.weather.WeatherOverview
import java.util.Calendar

/**
 * The backend requests WeatherFetcher makes, in the shape it passes them: (context, lat, lon, the
 * configured place's name or null, the stored result or null) -> the new result, or null when a
 * request failed. Each blocks on the network, so it runs on the worker's thread.
 */
object ChatHelpers {
    fun requestWeatherForecast(context: Context, lat: Double, lon: Double, name: String?, stored: Weather?): Weather? =
        request("forecast") {
            val queue = requestQueue(context)
            // Of the destructured daily answer, the first part is dropped and the second is
            // OpenWeatherMap's own name for the place.
            val (_, owmName, daily) = OpenWeatherApi.fetchDailyForecast(context, queue, lat, lon)
            val hourly = OpenWeatherApi.fetchHourlyForecast(context, queue, lat, lon)
            val place = OpenWeatherApi.resolveLocationName(context, queue, lat, lon, name, owmName, stored?.name)
            // When no place name is resolved, the name from the daily answer is used instead.
            Weather(System.currentTimeMillis(), lat, lon, place ?: owmName, hourly, daily)
        }

    /** Today's and tomorrow's summaries; [WeatherOverview.timestamp] is the start of today. */
    fun requestWeatherOverview(context: Context, lat: Double, lon: Double, name: String?, stored: WeatherOverview?): WeatherOverview? =
        request("overview") {
            val queue = requestQueue(context)
            // Calendar.getInstance uses the default time zone, so the fields zeroed here give
            // local midnight. For example, 14:35 becomes 00:00:00.000 of the same day.
            val today = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            val todayText = OpenWeatherApi.fetchWeatherOverview(context, queue, today.time, lat, lon)
            // The clone keeps today unchanged for the timestamp below. Adding to DAY_OF_MONTH
            // rolls over month ends, so 31 January gives 1 February.
            val tomorrow = (today.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 1) }
            val tomorrowText = OpenWeatherApi.fetchWeatherOverview(context, queue, tomorrow.time, lat, lon)
            // No OpenWeatherMap name is offered here, so an unresolved place ends up as an empty
            // string through orEmpty.
            val place = OpenWeatherApi.resolveLocationName(context, queue, lat, lon, name, null, stored?.name)
            WeatherOverview(System.currentTimeMillis(), lat, lon, place.orEmpty(), today.timeInMillis, todayText, tomorrowText)
        }

    /** The current air pollution (OpenWeatherMap's air_pollution: its first entry). */
    fun requestAirPollution(context: Context, lat: Double, lon: Double, name: String?, stored: AirPollution?): AirPollution? =
        request("air pollution") {
            val queue = requestQueue(context)
            val query = Uri.parse("https://api.openweathermap.org/data/2.5/air_pollution")
                .buildUpon()
                .appendQueryParameter("lat", lat.toString())
                .appendQueryParameter("lon", lon.toString())
                .appendQueryParameter("appid", "YOUR_OPENWEATHERMAP_API_KEY")
                .build()
            // If list is missing or empty, getJSONArray or getJSONObject throws JSONException, and
            // request turns that into null.
            val entry = OpenWeatherApi.fetchJson(queue, query).getJSONArray("list").getJSONObject(0)
            val c = entry.getJSONObject("components")
            val place = OpenWeatherApi.resolveLocationName(context, queue, lat, lon, name, null, stored?.name)
            // dt comes in seconds, so it is multiplied by 1000 to get epoch milliseconds:
            // 1700000000 becomes 1700000000000.
            AirPollution(
                System.currentTimeMillis(), lat, lon, place.orEmpty(),
                entry.getLong("dt") * 1000,
                entry.getJSONObject("main").getInt("aqi"),
                c.getDouble("no"), c.getDouble("co"), c.getDouble("no2"), c.getDouble("o3"),
                c.getDouble("so2"), c.getDouble("pm2_5"), c.getDouble("pm10"), c.getDouble("nh3")
            )
        }

    /**
     * The application must be a ClockWidgetApplication. This is called inside request, so a failed
     * cast also ends as a logged null.
     */
    private fun requestQueue(context: Context) =
        (context.applicationContext as ClockWidgetApplication).container.requestQueue

    /** A failed or malformed answer is logged and gives null, which WeatherFetcher stores as an error. */
    private fun <T> request(what: String, block: () -> T): T? = try {
        block()
    } catch (e: Exception) {
        // The exception goes into the message as text, not as a throwable, so only its class and
        // message are logged, with no stack trace.
        Log.w("OpenWeatherMap", "Error fetching $what: $e")
        null
    }
}
