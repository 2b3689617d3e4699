/*
 * Builds OpenWeatherMap queries for daily and hourly forecasts, reverse geocoding and a daily text
 * overview, and parses the JSON replies into the widget's forecast types. Each weather call goes
 * through fetchJson, which blocks the calling thread until Volley delivers the response or 30
 * seconds pass, so callers must run off the main thread. Units and language come from the user's
 * measurement setting and the device locale. Location names are resolved from supplied names
 * first, then from a reverse-geocoding cache kept in WidgetPreferences that entries leave after 48
 * hours.
 */
package app.weather

import android.content.Context
import android.net.Uri
import android.util.Log
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.RequestFuture
import dk.zalredor.clockwidget.settings.WidgetPreferences
import dk.zalredor.clockwidget.weather.DayForecast
import dk.zalredor.clockwidget.weather.OpenWeatherMap
import dk.zalredor.clockwidget.weather.Temperature
import dk.zalredor.clockwidget.weather.WeatherForecast
import dk.zalredor.clockwidget.widget.WidgetUpdater
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

object OpenWeatherApi {
    /**
     * Returns the coordinates the service reports for the city, the city name, and one DayForecast
     * per entry in "list", requesting up to 16 days. Any missing required field throws a
     * JSONException to the caller.
     */
    fun fetchDailyForecast(
        context: Context,
        requestQueue: RequestQueue,
        lat: Double,
        lon: Double
    ): Triple<Pair<Double, Double>, String, Array<DayForecast>> {
        // e.g. https://pro.openweathermap.org/data/2.5/forecast/daily?units=metric&lang=da&lat={lat}&lon={lon}&cnt={cnt}&appid={API key}
        val query = Uri.parse("https://pro.openweathermap.org/data/2.5/forecast/daily")
            .buildUpon()
            .appendQueryParameter("units", getUnitsParam(context))
            .appendQueryParameter("lang", getLanguageCode())
            .appendQueryParameter("lat", lat.toString())
            .appendQueryParameter("lon", lon.toString())
            .appendQueryParameter("cnt", "16")
            .appendQueryParameter("appid", "YOUR_OPENWEATHERMAP_API_KEY")
            .build()
        val data = fetchJson(requestQueue, query)
        val city = data.getJSONObject("city")
        val coord = city.getJSONObject("coord")
        // The coordinates come from the response's city, not from the lat/lon passed in, so they
        // may differ slightly from the request.
        val location = Pair(coord.getDouble("lat"), coord.getDouble("lon"))
        val entries = data.getJSONArray("list")
        val result = LinkedList<DayForecast>()
        for (i in 0..<entries.length()) {
            val forecast = entries.getJSONObject(i)
            // Unix seconds become milliseconds, e.g. dt 3600 becomes 3,600,000.
            val time = forecast.getLong("dt") * 1000
            val t = forecast.getJSONObject("temp")
            val f = forecast.getJSONObject("feels_like")
            // optDouble yields NaN when "gust" is absent, and this is stored as -1 below.
            val gust = forecast.optDouble("gust")
            val weather = forecast.getJSONArray("weather").getJSONObject(0)
            // Daily rain or snow is a plain number; rain wins when both exist, and 0.0 is used
            // when neither is present.
            val precipitation = forecast.opt("rain") ?: forecast.opt("snow") ?: 0.0
            // The four Temperature entries pair the night, morn, day and eve readings, actual and
            // feels-like, with hours 0, 6, 12 and 18 passed to WidgetUpdater.timeAtHour for this
            // day's time.
            result.add(
                DayForecast(
                    time,
                    weather.getString("description"),
                    mapIconCode(weather.getInt("id"), weather.getString("icon")),
                    t.getDouble("min").roundToInt(),
                    t.getDouble("max").roundToInt(),
                    forecast.getDouble("speed").roundToInt(),
                    if (gust.isNaN()) -1 else gust.roundToInt(),
                    forecast.getInt("deg"),
                    (precipitation as Number).toDouble(),
                    forecast.getDouble("pop"),
                    forecast.getLong("sunrise") * 1000,
                    forecast.getLong("sunset") * 1000,
                    arrayOf(
                        Temperature(
                            WidgetUpdater.timeAtHour(0, time),
                            t.getDouble("night").roundToInt(),
                            f.getDouble("night").roundToInt()
                        ),
                        Temperature(
                            WidgetUpdater.timeAtHour(6, time),
                            t.getDouble("morn").roundToInt(),
                            f.getDouble("morn").roundToInt()
                        ),
                        Temperature(
                            WidgetUpdater.timeAtHour(12, time),
                            t.getDouble("day").roundToInt(),
                            f.getDouble("day").roundToInt()
                        ),
                        Temperature(
                            WidgetUpdater.timeAtHour(18, time),
                            t.getDouble("eve").roundToInt(),
                            f.getDouble("eve").roundToInt()
                        )
                    )
                ))
        }
        return Triple(location, city.getString("name"), result.toTypedArray())
    }

    /**
     * Synchronous GET: RequestFuture acts as both listener and error listener, so get() either
     * returns the parsed object or throws, with ExecutionException for a Volley error and
     * TimeoutException after 30 seconds.
     */
    fun fetchJson(requestQueue: RequestQueue, query: Uri): JSONObject {
        val future = RequestFuture.newFuture<JSONObject>()
        val request =
            JsonObjectRequest(
                Request.Method.GET,
                query.toString(),
                null as JSONObject?,
                future,
                future
            )
        // Each attempt may take 30,000 ms, retried per Volley's default count and backoff
        // multiplier.
        request.setRetryPolicy(
            DefaultRetryPolicy(
                30_000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )
        )
        Log.i("OpenWeatherMap", String.format("Request: %s", query.toString()))
        requestQueue.add(request)
        // The 30-second wait caps the whole call, so retries beyond it are cut off by the
        // TimeoutException.
        val data = future.get(30, TimeUnit.SECONDS)
        Log.i("OpenWeatherMap", String.format("Response: %s", data.toString()))
        return data
    }

    /**
     * Replaces the icon code for a few condition ids and keeps the day or night suffix, e.g. id
     * 600 with icon "13n" gives "12n", and with "13d" gives "12d". Ids 511, 615 and 616 work the
     * same way with "14" and "15". Any other id returns the icon unchanged.
     */
    fun mapIconCode(id: Int, icon: String): String {
        when (id) {
            511 -> return if ("13n" == icon) "14n" else "14d"
            600, 620 -> return if ("13n" == icon) "12n" else "12d"
            615, 616 -> return if ("13n" == icon) "15n" else "15d"
        }
        return icon
    }

    /**
     * Returns one WeatherForecast per entry in "list". Timestamps are converted to milliseconds,
     * and a missing gust is stored as -1 as in the daily parser.
     */
    fun fetchHourlyForecast(
        context: Context,
        requestQueue: RequestQueue,
        lat: Double,
        lon: Double
    ): Array<WeatherForecast> {
        val query = Uri.parse("https://pro.openweathermap.org/data/2.5/forecast/hourly")
            .buildUpon()
            .appendQueryParameter("units", getUnitsParam(context))
            .appendQueryParameter("lang", getLanguageCode())
            .appendQueryParameter("lat", lat.toString())
            .appendQueryParameter("lon", lon.toString())
            .appendQueryParameter("appid", "YOUR_OPENWEATHERMAP_API_KEY")
            .build()

        val data = fetchJson(requestQueue, query)
        val entries = data.getJSONArray("list")
        val result = LinkedList<WeatherForecast>()
        for (i in 0..<entries.length()) {
            val hour = entries.getJSONObject(i)
            val mainData = hour.getJSONObject("main")
            val wind = hour.getJSONObject("wind")
            val gust = wind.optDouble("gust")
            val weather = hour.getJSONArray("weather").getJSONObject(0)
            // Hourly precipitation is an object, and its "1h" amount is used. Rain is preferred
            // over snow, and 0.0 is used when neither object exists.
            val rain = hour.optJSONObject("rain") ?: hour.optJSONObject("snow")
            result.add(
                WeatherForecast(
                    hour.getLong("dt") * 1000,
                    weather.getString("description"),
                    mapIconCode(weather.getInt("id"), weather.getString("icon")),
                    mainData.getDouble("temp").roundToInt(),
                    mainData.getDouble("feels_like").roundToInt(),
                    wind.getDouble("speed").roundToInt(),
                    if (gust.isNaN()) -1 else gust.roundToInt(),
                    wind.getInt("deg"),
                    rain?.getDouble("1h") ?: 0.0,
                    hour.getDouble("pop")
                ),
            )
        }
        return result.toTypedArray()
    }

    /**
     * Uses the device language only if OpenWeatherMap.languages lists it, otherwise "en", so the
     * lang parameter is always one from that list.
     */
    fun getLanguageCode(): String {
        val language = Locale.getDefault().language
        if (OpenWeatherMap.languages.contains(language)) {
            return language
        }
        return "en"
    }

    /**
     * Only IMPERIAL maps to "imperial"; every other system requests metric.
     */
    fun getUnitsParam(context: Context): String {
        val measurementSystem = WeatherFormatter(context).measurementSystem
        return if (measurementSystem == UnitSystem.IMPERIAL) "imperial" else "metric"
    }

    fun resolveLocationName(
        context: Context,
        requestQueue: RequestQueue,
        lat: Double,
        lon: Double,
        osmName: String?,
        owmName: String?,
        backupName: String?
    ) : String? {
        // Resolve the location name in the following order (depending on data availability):
        // 1. OpenStreetMap name
        // 2. OpenWeatherMap weather name
        // 3. reverse geocoding result for this location (cached results <= 2 days old)
        // 4. backup name
        if (owmName != null) return osmName ?: owmName
        // Reached only when owmName is null, so reverse geocoding runs only when neither name was
        // supplied.
        if (osmName == null) {
            // Check the geocode cache
            val geocoding = WidgetPreferences.getGeocoding(context)
            // Cache keys look like "lat;lon:date". The split is limited to two parts so that
            // colons in the date stay in the date part. A key matches only if its lat;lon text
            // equals this call's Double.toString values exactly and it was written less than 48
            // hours ago (48*3600*1000 = 172,800,000 ms).
            var geocodingData = geocoding.keys().asSequence().find {
                val parts = it.split(":", limit = 2)
                if (parts[0] != "$lat;$lon")
                    return@find false
                val geoDate = OpenWeatherMap.dateFormat.parse(parts[1])
                if (geoDate != null && geoDate.time > Date().time - 48 * 3600 * 1000)
                    return@find true
                return@find false
            }?.let { geocoding.getJSONObject(it) }
            // On a cache miss the reverse geocode is fetched synchronously with limit 1. An empty
            // reply makes getJSONObject(0) throw, which is logged, and the method falls through to
            // backupName.
            if (geocodingData == null) {
                // Reverse geocode location name
                Log.i(
                    "OpenWeatherMap",
                    String.format("Request reverse geocoding (%.2f, %.2f)", lon, lat)
                )
                val query = Uri.parse("https://api.openweathermap.org/geo/1.0/reverse")
                    .buildUpon()
                    .appendQueryParameter("lat", lat.toString())
                    .appendQueryParameter("lon", lon.toString())
                    .appendQueryParameter("limit", "1")
                    .appendQueryParameter("appid", "YOUR_OPENWEATHERMAP_API_KEY")
                    .build()

                // Send the request
                val future = RequestFuture.newFuture<JSONArray>()
                val request = JsonArrayRequest(
                    Request.Method.GET,
                    query.toString(),
                    null as JSONArray?,
                    future,
                    future
                )
                requestQueue.add(request)
                try {
                    val response = future.get()
                    geocodingData = response.getJSONObject(0)
                    // Only a successful lookup is cached, so failures are retried on the next
                    // call.
                    cacheGeocoding(context, lat, lon, geocodingData)
                } catch (ex: Exception) {
                    Log.w("OpenWeatherMap", "Error reverse geocoding: " + ex.message)
                }

            }
            if (geocodingData != null) {
                Log.i("OpenWeatherMap", String.format("GeoCoding: %s", geocodingData.toString()))
                val localNames = geocodingData.optJSONObject("local_names")
                // Prefers the local name in the current language code and falls back to the
                // generic "name" field.
                val translated =
                    if (localNames != null && !localNames.isNull(getLanguageCode())) {
                        localNames.getString(getLanguageCode())
                    } else {
                        geocodingData.getString("name")
                    }
                return translated
            }
        } else {
            return osmName
        }
        // Reached only when geocoding produced nothing, either from the cache or from the network.
        return backupName
    }

    /**
     * Prunes every key older than 48 hours, or with a date that fails to parse, then stores this
     * result under "lat;lon:now" and saves the whole object back. Every key must contain ':' or
     * the destructuring throws.
     */
    fun cacheGeocoding(context: Context, lat: Double, lon: Double, geocodingData: JSONObject) {
        // Cache the resolve geocoding data, but don't bother remembering data older than 2 days
        val geocoding = WidgetPreferences.getGeocoding(context)
        // Removals are collected first and applied after the loop, so the key iterator is not
        // changed while it runs.
        val toRemove = ArrayList<String>()
        for (key in geocoding.keys()) {
            val (_, date) = key.split(":", limit = 2)
            val geoDate = OpenWeatherMap.dateFormat.parse(date)
            if (geoDate == null || geoDate.time < Date().time - 48 * 3600 * 1000) {
                toRemove.add(key)
            }
        }
        for (key in toRemove) {
            geocoding.remove(key)
        }
        geocoding.put(
            "$lat;$lon:${OpenWeatherMap.dateFormat.format(Date())}",
            geocodingData
        )
        WidgetPreferences.saveGeocoding(context, geocoding)
    }

    /**
     * Returns the service's "weather_overview" text for one day at the given coordinates, in the
     * current units and language. It throws if the request fails or the field is missing.
     */
    fun fetchWeatherOverview(
        context: Context,
        queue: RequestQueue,
        date: Date,
        lat: Double,
        lon: Double
    ) : String {
        // e.g. https://api.openweathermap.org/data/3.0/onecall/overview?units=metric&lang=da&lat={lat}&lon={lon}&date={date}&appid={API key}
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // The date is formatted as yyyy-MM-dd with Locale.US, so the digits stay ASCII whatever
        // the device locale.
        val query = Uri.parse("https://api.openweathermap.org/data/3.0/onecall/overview")
            .buildUpon()
            .appendQueryParameter("units", getUnitsParam(context))
            .appendQueryParameter("lang", getLanguageCode())
            .appendQueryParameter("lat", lat.toString())
            .appendQueryParameter("lon", lon.toString())
            .appendQueryParameter("date", formatter.format(date))
            .appendQueryParameter("appid", "YOUR_ONECALL_API_KEY")
            .build()

        val response = fetchJson(queue, query)
        return response.getString("weather_overview")
    }
}
