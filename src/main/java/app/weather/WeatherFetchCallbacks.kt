/*
 * One invokable class stands in for many three-argument callbacks, with the type code choosing the
 * behaviour and globalconfig holding the receiver it needs. Types 0 to 2 pass (widget id, fetched
 * value or null, string) to WeatherFetcher.saveWeather, together with an error loader, an
 * error-store callback, a value-store callback and a follow-up action. Types 3 to 8 take (context,
 * widget id, payload) and write it under a per-widget key in the "ClockWidget" shared preferences,
 * storing errors as plain strings and values as JSON. Weather pairs with 5 and 6, the overview
 * with 7 and 8, and air pollution with 3 and 4.
 */
package app.weather

import android.content.Context
import dk.zalredor.clockwidget.settings.WidgetPreferences
import dk.zalredor.clockwidget.weather.AirPollution
import dk.zalredor.clockwidget.weather.Weather
import dk.zalredor.clockwidget.weather.WeatherFetcher
import dk.zalredor.clockwidget.weather.WeatherOverview
import kotlinx.serialization.json.Json

/** Types 0-2 fetch a weather source; types 3-8 store a fetched result or error in the widget settings. */
class WeatherFetchCallbacks(val type: Int, val globalconfig: Any): ((Any?, Any?, Any?) -> Unit) {
    /**
     * What p1 to p3 mean depends on the type, and arguments of the wrong type throw
     * ClassCastException at the casts.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (type) {
            0 -> {
                // The settings companion becomes globalconfig of the nested callbacks, because
                // types 3 to 8 cast it back to build their keys.
                val settings = WidgetPreferences.Companion
                (globalconfig as WeatherFetcher).saveWeather((p1 as Number).toInt(), p2 as Weather?, p3 as String,
                    settings::loadWeatherForecastError, WeatherFetchCallbacks(5, settings),
                    WeatherFetchCallbacks(6, settings), WidgetUpdater)
            }
            // Unlike weather, which updates the widget through WidgetUpdater, the overview
            // finishes with RefreshCallback(1).
            1 -> {
                val settings = WidgetPreferences.Companion
                (globalconfig as WeatherFetcher).saveWeather((p1 as Number).toInt(), p2 as WeatherOverview?, p3 as String,
                    settings::loadWeatherOverviewError, WeatherFetchCallbacks(7, settings),
                    WeatherFetchCallbacks(8, settings), RefreshCallback(1))
            }
            // Air pollution finishes with RefreshCallback(0).
            2 -> {
                val settings = WidgetPreferences.Companion
                (globalconfig as WeatherFetcher).saveWeather((p1 as Number).toInt(), p2 as AirPollution?, p3 as String,
                    settings::loadAirPollutionError, WeatherFetchCallbacks(3, settings),
                    WeatherFetchCallbacks(4, settings), RefreshCallback(0))
            }
            3 -> {
                val context = p1 as Context
                val widgetId = (p2 as Number).toInt()
                val error = p3 as String
                // Error and value keys for a widget differ only in the suffix passed here, for
                // example "air_pollution_error" and "air_pollution".
                val key = (globalconfig as WidgetPreferences.Companion).widgetKey(widgetId, "air_pollution_error")
                val editor = context.getSharedPreferences("ClockWidget", Context.MODE_PRIVATE).edit()
                editor.putString(key, error)
                // apply updates the in-memory preferences at once and writes to disk in the
                // background.
                editor.apply()
            }
            4 -> {
                val context = p1 as Context
                val widgetId = (p2 as Number).toInt()
                // A payload that is not an AirPollution fails at this cast, before anything is
                // written.
                val pollution = p3 as AirPollution
                val key = (globalconfig as WidgetPreferences.Companion).widgetKey(widgetId, "air_pollution")
                val editor = context.getSharedPreferences("ClockWidget", Context.MODE_PRIVATE).edit()
                editor.putString(key, Json.encodeToString(AirPollution.serializer(), pollution))
                editor.apply()
            }
            5 -> {
                val context = p1 as Context
                val widgetId = (p2 as Number).toInt()
                val error = p3 as String
                // The error text is stored as given, so a later error replaces the earlier one
                // under this key.
                val key = (globalconfig as WidgetPreferences.Companion).widgetKey(widgetId, "weather_error")
                val editor = context.getSharedPreferences("ClockWidget", Context.MODE_PRIVATE).edit()
                editor.putString(key, error)
                editor.apply()
            }
            6 -> {
                val context = p1 as Context
                val widgetId = (p2 as Number).toInt()
                val weather = p3 as Weather
                val key = (globalconfig as WidgetPreferences.Companion).widgetKey(widgetId, "weather")
                val editor = context.getSharedPreferences("ClockWidget", Context.MODE_PRIVATE).edit()
                // The value is encoded with the Weather serializer from kotlinx.serialization, so
                // reading it back needs the same serializer.
                editor.putString(key, Json.encodeToString(Weather.serializer(), weather))
                editor.apply()
            }
            7 -> {
                val context = p1 as Context
                val widgetId = (p2 as Number).toInt()
                val error = p3 as String
                val key = (globalconfig as WidgetPreferences.Companion).widgetKey(widgetId, "weather_overview_error")
                val editor = context.getSharedPreferences("ClockWidget", Context.MODE_PRIVATE).edit()
                editor.putString(key, error)
                editor.apply()
            }
            else -> {
                // This branch handles type 8 and also any code not matched above, so an unknown
                // type is treated as an overview store.
                val context = p1 as Context
                val widgetId = (p2 as Number).toInt()
                val overview = p3 as WeatherOverview
                val key = (globalconfig as WidgetPreferences.Companion).widgetKey(widgetId, "weather_overview")
                val editor = context.getSharedPreferences("ClockWidget", Context.MODE_PRIVATE).edit()
                editor.putString(key, Json.encodeToString(WeatherOverview.serializer(), overview))
                editor.apply()
            }
        }
    }
}
