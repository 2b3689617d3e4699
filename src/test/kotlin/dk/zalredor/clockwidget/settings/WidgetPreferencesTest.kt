/*
 * Tests WidgetPreferences directly against the ClockWidget shared preferences: the format of the
 * widgets id list, per-widget keys named appwidget_<id>_<name>, day and night default colours, and
 * stored JSON that does not parse.
 */
package dk.zalredor.clockwidget.settings

import android.content.Context
import dk.zalredor.clockwidget.weather.GeoLocation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The settings store's rules: id list, per-widget keys, default colours, unreadable values. */
@RunWith(RobolectricTestRunner::class)
class WidgetPreferencesTest {
    private val context = RuntimeEnvironment.getApplication()
    private val prefs = context.getSharedPreferences("ClockWidget", Context.MODE_PRIVATE)

    @Test
    fun widgetIdsAreKeptSemicolonSeparatedAndReadBackWithoutZeros() {
        // A linked set keeps insertion order, so the stored string is exactly 12;37.
        WidgetPreferences.saveWidgetIds(context, linkedSetOf(12, 37))
        assertEquals("12;37", prefs.getString("widgets", null))
        // commit() writes at once, so the read below sees the list with a 0 in it.
        prefs.edit().putString("widgets", "12;0;37").commit()
        // The 0 entry is dropped on reading, so 12;0;37 reads back as {12, 37}.
        assertEquals(setOf(12, 37), WidgetPreferences.getWidgetIds(context))
    }

    @Test
    fun valuesAreKeptPerWidget() {
        WidgetPreferences.setLocation(context, 7, GeoLocation(55.68, 12.57, "Copenhagen"))
        WidgetPreferences.saveWeatherForecastError(context, 7, "offline")
        assertEquals("offline", prefs.getString("appwidget_7_weather_error", null))
        assertEquals("Copenhagen", WidgetPreferences.loadLocation(context, 7)!!.name)
        // Widget 8 has nothing stored: a missing location reads as null and a missing error as the
        // empty string.
        assertNull(WidgetPreferences.loadLocation(context, 8))
        assertEquals("", WidgetPreferences.loadWeatherForecastError(context, 8))
    }

    @Test
    fun defaultColoursDifferByDayAndNight() {
        assertEquals(0xFFE1F5FE.toInt(), WidgetPreferences.getTextColor(context, 1))
        assertEquals(0xFF039BE5.toInt(), WidgetPreferences.getBackgroundColor(context, 1))
        // The leading + adds night to the current configuration, so the same calls now return the
        // night defaults.
        RuntimeEnvironment.setQualifiers("+night")
        assertEquals(0xFF81D4FA.toInt(), WidgetPreferences.getTextColor(context, 1))
        assertEquals(0xFF01579B.toInt(), WidgetPreferences.getBackgroundColor(context, 1))
    }

    @Test
    fun aStoredValueThatDoesNotParseReadsAsAbsent() {
        // The JSON lacks its closing brace, so loadWeather returns null instead of throwing.
        WidgetPreferences.saveString(context, 3, "weather", "{\"created\": \"soon\"")
        assertNull(WidgetPreferences.loadWeather(context, 3))
        // An unterminated value written under the app-wide geocoding key; getGeocoding gives back
        // an empty object instead.
        prefs.edit().putString("geocoding", "{\"55.68;12.57:2026-12-15").commit()
        assertEquals(0, WidgetPreferences.getGeocoding(context).length())
    }
}
