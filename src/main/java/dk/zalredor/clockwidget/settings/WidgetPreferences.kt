/*
 * Settings store for the widgets, kept in one private SharedPreferences file named "ClockWidget".
 * Per-widget keys go through buildKey as "appwidget_<id>_<key>", while "widgets", "geocoding" and
 * "theme" are shared by all widgets. Weather, overview, air-pollution and location payloads are
 * written as JSON through kotlinx serialization, and a read that fails to parse yields null. Each
 * fetch error is kept as a plain string under its own key beside the payload. Writes use apply, so
 * they show in memory at once and reach disk in the background.
 */
package dk.zalredor.clockwidget.settings

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import kotlinx.serialization.json.Json
import dk.zalredor.clockwidget.weather.AirPollution
import dk.zalredor.clockwidget.weather.GeoLocation
import dk.zalredor.clockwidget.weather.Weather
import dk.zalredor.clockwidget.weather.WeatherOverview
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import org.json.JSONObject
import settings.appearance.MaterialColors
import ui.picker.AppItem
import dk.zalredor.clockwidget.widget.WidgetUpdater

object WidgetPreferences {
	private const val PREFERENCES_NAME = "ClockWidget"

	/**
	 * A null value has the same effect as removing the key.
	 */
	fun saveString(context: Context, widgetId: Int, key: String, value: String?) {
		val prefs = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
		prefs.putString(buildKey(widgetId, key), value)
		prefs.apply()
	}

	fun removePreference(context: Context, widgetId: Int, key: String) {
		val prefs = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
		prefs.remove(buildKey(widgetId, key))
		prefs.apply()
	}

	fun saveInt(context: Context, widgetId: Int, value: Int, key: String) {
		val prefs = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
		prefs.putInt(buildKey(widgetId, key), value)
		prefs.apply()
	}

	/**
	 * Returns null when the key is absent, when the JSON fails to parse, and, with a nullable
	 * serializer, when the stored text is "null".
	 */
	private fun <T> loadObject(context: Context, widgetId: Int, key: String, serializer: KSerializer<T>): T? {
		val prefKey = buildKey(widgetId, key)
		val prefValue = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getString(prefKey, null)
		var result : T? = null;
		if (prefValue != null)
		{
			try
			{
				result = Json.decodeFromString(serializer, prefValue)
			}
			catch (e: SerializationException)
			{
				Log.w(
					"Preferences",
					"Could not parse '$prefKey' from preferences, assuming not present"
				)
			}
		}
		return result
	}

	/**
	 * For action "tap" and widget 5, this removes "appwidget_5_tap_app" and
	 * "appwidget_5_tap_action".
	 */
	fun clearActions(context: Context, widgetId: Int, action: String) {
		removePreference(context, widgetId, "${action}_app")
		removePreference(context, widgetId, "${action}_action")
	}

	/**
	 * A null item clears both keys rather than storing nulls.
	 */
	fun saveAction(context: Context, widgetId: Int, action: String, item: AppItem?) {
        if (item != null) {
            saveString(context, widgetId, "${action}_app", item.app)
            saveString(context, widgetId, "${action}_action", item.action)
        } else {
            clearActions(context, widgetId, action)
        }
    }

	/**
	 * Reads only the action half; the app half saved beside it is not read here.
	 */
	fun getAction(context: Context, widgetId: Int, action: String) =
		context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
			.getString(buildKey(widgetId, "${action}_action"), null)

	/**
	 * Stored as ids joined by ";", so "3;7" gives {3, 7}; id 0 is dropped, a null or empty string
	 * gives an empty set, and any non-numeric piece, including an empty one, makes toInt throw.
	 */
	fun getWidgetIds(context: Context): Set<Int> {
		val prefs = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
		val ids = prefs.getString("widgets", null)
		if (TextUtils.isEmpty(ids)) {
			return HashSet()
		}
		return ids!!.split(";").map { it.toInt() }.filter { it != 0 }.toSet()
	}

	fun saveWidgetIds(context: Context, widgetIds: Set<Int?>) {
		val prefs = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
		// An empty set is stored as "", which getWidgetIds reads back as empty.
		prefs.putString("widgets", TextUtils.join(";", widgetIds))
		prefs.apply()
	}

	/**
	 * Shared by all widgets; a missing or unparsable value gives an empty JSONObject.
	 */
	fun getGeocoding(context: Context): JSONObject {
		val prefKey = "geocoding"
		val prefValue = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getString(prefKey, null) ?: return JSONObject()
		var result : JSONObject;
		try
		{
			result = JSONObject(prefValue)
		}
		catch (e: org.json.JSONException)
		{
			Log.w(
				"Preferences",
				"Could not parse current weather from preferences, assuming no geocoding present"
			)
			result = JSONObject()
		}
		return result
	}

	fun getBackgroundColor(context: Context, widgetId: Int) =
		getColor(context, widgetId, false)

	fun getTextColor(context: Context, widgetId: Int) =
		getColor(context, widgetId, true)

	/**
	 * Defaults come from the "Light Blue" palette: text uses shade 200 at night and 50 by day,
	 * background 900 at night and 600 by day. The key picks the day or night variant, so each
	 * widget keeps four separate colours; a missing palette name or shade makes !! throw.
	 */
	private fun getColor(context: Context, widgetId: Int, forText: Boolean): Int {
		val isNight = WidgetUpdater.isNightMode(context)
		val color = MaterialColors.palette["Light Blue"]!!
		val defaultColor = if (forText) {
			if (isNight) color["200"]!!.m else color["50"]!!.m
		} else {
			if (isNight) color["900"]!!.m else color["600"]!!.m
		}
		val key = if (forText) {
			if (isNight) "text_color_night" else "text_color_day"
		} else {
			if (isNight) "background_color_night" else "background_color_day"
		}

		return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getInt(buildKey(widgetId, key), defaultColor)
	}

	/**
	 * The default is -1 (AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) on Android 10 and above, and
	 * auto-battery below it; the key is shared by all widgets.
	 */
	fun getTheme(context: Context): Int {
		val androidTenAndUp = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			-1
		} else {
			AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY
		}

		return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getInt("theme", androidTenAndUp)
	}

	/**
	 * Widget 12 with key "weather" gives "appwidget_12_weather".
	 */
	fun buildKey(widgetId: Int, key: String) = "appwidget_${widgetId}_$key"

	fun loadWeather(context: Context, widgetId: Int) =
		loadObject(context, widgetId, "weather", Weather.serializer().nullable)

	fun loadLocation(context: Context, widgetId: Int) =
		loadObject(context, widgetId, "location", GeoLocation.serializer().nullable)

	fun loadAirPollution(context: Context, widgetId: Int) =
		loadObject(context, widgetId, "air_pollution", AirPollution.serializer().nullable)

	fun loadWeatherOverview(context: Context, widgetId: Int) =
		loadObject(context, widgetId, "weather_overview", WeatherOverview.serializer().nullable)

	/**
	 * Reads the same "weather" key that saveWeatherForecast writes.
	 */
	fun loadWeatherForecast(context: Context, widgetId: Int) = loadWeather(context, widgetId)

	/**
	 * Keeps the place picked for this widget; null goes back to the device's own location.
	 */
	fun setLocation(context: Context, widgetId: Int, location: GeoLocation?) {
		if (location == null) {
			removePreference(context, widgetId, "location")
		} else {
			// Stored with the non-null serializer; loadLocation reads it back through the nullable
			// form.
			saveObject(context, widgetId, "location", location, GeoLocation.serializer())
		}
	}

	/**
	 * Replaces the single shared geocoding entry.
	 */
	fun saveGeocoding(context: Context, geocoding: JSONObject) {
		val prefs = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
		prefs.putString("geocoding", geocoding.toString())
		prefs.apply()
	}

	/**
	 * Each payload is stored as JSON, its fetch error as plain text beside it ("" for none).
	 */
	fun saveWeatherForecast(context: Context, widgetId: Int, weather: Weather) =
		saveObject(context, widgetId, "weather", weather, Weather.serializer())

	/**
	 * Saves only the payload; its error is written separately, so a caller updates both.
	 */
	fun saveWeatherOverview(context: Context, widgetId: Int, overview: WeatherOverview) =
		saveObject(context, widgetId, "weather_overview", overview, WeatherOverview.serializer())

	fun saveAirPollution(context: Context, widgetId: Int, pollution: AirPollution) =
		saveObject(context, widgetId, "air_pollution", pollution, AirPollution.serializer())

	/**
	 * The key "weather_error" pairs with the "weather" payload key.
	 */
	fun saveWeatherForecastError(context: Context, widgetId: Int, error: String) =
		saveString(context, widgetId, "weather_error", error)

	fun saveWeatherOverviewError(context: Context, widgetId: Int, error: String) =
		saveString(context, widgetId, "weather_overview_error", error)

	fun saveAirPollutionError(context: Context, widgetId: Int, error: String) =
		saveString(context, widgetId, "air_pollution_error", error)

	fun loadWeatherForecastError(context: Context, widgetId: Int) = loadError(context, widgetId, "weather_error")

	fun loadWeatherOverviewError(context: Context, widgetId: Int) = loadError(context, widgetId, "weather_overview_error")

	fun loadAirPollutionError(context: Context, widgetId: Int) = loadError(context, widgetId, "air_pollution_error")

	/** The extension form, for callers that read the store inside WidgetPreferences.run { }. */
	@JvmName("loadLocationOf")
	fun Context.loadLocation(widgetId: Int) = loadLocation(this, widgetId)

	/**
	 * Returns "" when no error has been saved for that key.
	 */
	private fun loadError(context: Context, widgetId: Int, key: String) =
		context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getString(buildKey(widgetId, key), "")!!

	/**
	 * The JSON text is stored as an ordinary string under the built key.
	 */
	private fun <T> saveObject(context: Context, widgetId: Int, key: String, value: T, serializer: KSerializer<T>) =
		saveString(context, widgetId, key, Json.encodeToString(serializer, value))

	/**
	 * The name the fetch callbacks reach the store by: the error loaders and the key builder.
	 */
	object Companion {
		// Forwards to buildKey, so both names give the same key.
		fun widgetKey(widgetId: Int, key: String) = buildKey(widgetId, key)

		fun loadWeatherForecastError(context: Context, widgetId: Int) =
			WidgetPreferences.loadWeatherForecastError(context, widgetId)

		fun loadWeatherOverviewError(context: Context, widgetId: Int) =
			WidgetPreferences.loadWeatherOverviewError(context, widgetId)

		fun loadAirPollutionError(context: Context, widgetId: Int) =
			WidgetPreferences.loadAirPollutionError(context, widgetId)
	}
}
