/*
 * Places widget 5 and stores a recent forecast, colours, a transparency and a clock action for it.
 * It then passes ACTION_LOCALE_CHANGED straight to ClockTimer. Finally it inspects the view that
 * the widget manager shadow holds for that widget: time, temperature, colours and the click
 * action.
 */
package dk.zalredor.clockwidget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextClock
import android.widget.TextView
import dk.zalredor.clockwidget.settings.WidgetPreferences
import dk.zalredor.clockwidget.weather.Weather
import dk.zalredor.clockwidget.weather.WeatherForecast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The locale broadcast redraws every placed widget, and what a redraw shows. */
@RunWith(RobolectricTestRunner::class)
class ClockTimerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val widgets = shadowOf(AppWidgetManager.getInstance(context))

    @Test
    fun localeChangeRedrawsWidgetsWithTheStoredWeatherColoursAndActions() {
        val id = 5
        // Binding the id to the ClockWidget provider makes it a placed widget that the redraw
        // covers.
        widgets.bindAppWidgetId(id, ComponentName(context, "dk.zalredor.clockwidget.ClockWidget"))
        val now = System.currentTimeMillis()
        // Timestamped ten minutes (600_000 ms) before now; its temperature of 21 is expected to
        // appear as 21°.
        val hour = WeatherForecast(now - 600_000, "clear sky", "01d", 21, 19, 3, 5, 180, 0.0, 0.0)
        WidgetPreferences.saveWeatherForecast(context, id, Weather(now, 55.68, 12.57, "Copenhagen", arrayOf(hour), arrayOf()))
        WidgetPreferences.saveInt(context, id, 0xFF000000.toInt(), "text_color_day")
        WidgetPreferences.saveInt(context, id, 0xFFFFFFFF.toInt(), "background_color_day")
        // With white at transparency 50, the expected background is 0x7FFFFFFF: alpha 0x7F, which
        // is 127, half of 255 rounded down.
        WidgetPreferences.saveInt(context, id, 50, "transparency")
        val clockAction = Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://example.org/clock"))
        WidgetPreferences.saveString(context, id, "clock_action", clockAction.toUri(0))

        // Called directly on the receiver; no broadcast goes through the system.
        ClockTimer().onReceive(context, Intent(Intent.ACTION_LOCALE_CHANGED))

        // The shadow returns the view built from the widget's last update.
        val view = widgets.getViewFor(id)
        val clock = view.findViewById<TextClock>(R.id.clock)!!
        val temperature = view.findViewById<TextView>(R.id.temperature)!!
        // A TextClock ticks once it shows.
        clock.onVisibilityAggregated(true)
        assertTrue(clock.text.contains(":"))
        assertEquals(View.VISIBLE, temperature.visibility)
        assertEquals("21°", temperature.text.toString())
        assertEquals(0xFF000000.toInt(), clock.currentTextColor)
        assertEquals(0x7FFFFFFF, (view.findViewById<View>(R.id.widget)!!.background as ColorDrawable).color)
        // Clicking the clock fires its intent, so the started activity's data must be the stored
        // action's data.
        clock.performClick()
        assertEquals("https://example.org/clock", shadowOf(context).nextStartedActivity.dataString)
    }
}
