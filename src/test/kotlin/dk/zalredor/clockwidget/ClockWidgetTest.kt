/*
 * Checks the ClockWidget provider's lifecycle under Robolectric. A placed widget gets a view with
 * a clock and its id recorded by WidgetPreferences, and taps on temperature and weather start
 * WeatherDetailsActivity for that id. A delete broadcast removes the id and every appwidget_<id>_
 * key, while enable then disable moves the weather work from ENQUEUED to CANCELLED. onReceive is
 * called directly with hand-built intents, so no broadcast is delivered.
 */
package dk.zalredor.clockwidget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextClock
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import dk.zalredor.clockwidget.settings.WidgetPreferences
import dk.zalredor.clockwidget.weather.WeatherWorker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The widget is drawn and its id kept; deleting and disabling clear up after it. */
@RunWith(RobolectricTestRunner::class)
class ClockWidgetTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val widgets = shadowOf(AppWidgetManager.getInstance(context))
    /**
     * The file WidgetPreferences keeps its values in; it is read directly to see which keys a
     * delete leaves behind.
     */
    private val prefs = context.getSharedPreferences("ClockWidget", Context.MODE_PRIVATE)

    @Before
    fun initWorkManager() = WorkManagerTestInitHelper.initializeTestWorkManager(context)

    @Test
    fun anAddedWidgetIsDrawnAndItsIdSaved() {
        val id = widgets.createWidget(ClockWidget::class.java, R.layout.clock_widget)
        // The view the shadow inflated for this id, so its clicks fire what the provider attached
        // to them.
        val view = widgets.getViewFor(id)
        assertNotNull(view.findViewById<TextClock>(R.id.clock))
        assertEquals(setOf(id), WidgetPreferences.getWidgetIds(context))
        // With no action chosen, temperature and weather open this widget's forecast, as the Actions page says.
        for (area in listOf(R.id.temperature, R.id.weather)) {
            view.findViewById<View>(area)!!.performClick()
            // Each tap's activity is recorded on the application shadow; nextStartedActivity
            // removes it, so each pass of the loop reads only its own tap.
            val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals("dk.zalredor.clockwidget.weather.WeatherDetailsActivity", opened.component!!.className)
            assertEquals(id, opened.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
        }
    }

    @Test
    fun deletingAWidgetRemovesItsKeys() {
        val id = widgets.createWidget(ClockWidget::class.java, R.layout.clock_widget)
        // An int key and a string key for the same widget, so the check below covers both kinds of
        // entry.
        WidgetPreferences.saveInt(context, id, 40, "transparency")
        WidgetPreferences.saveString(context, id, "clock_action", "#Intent;end")
        ClockWidget().onReceive(context, Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))
        // The trailing underscore in the prefix keeps widget 12's keys out of a check for widget
        // 1.
        assertFalse(prefs.all.keys.any { it.startsWith("appwidget_${id}_") })
        assertEquals(emptySet<Int>(), WidgetPreferences.getWidgetIds(context))
    }

    @Test
    fun disablingCancelsThePeriodicWeatherWork() {
        ClockWidget().onReceive(context, Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED))
        // WorkManager tags each request with its worker's class name, whatever name it is queued under.
        val manager = WorkManager.getInstance(context)
        val tag = WeatherWorker::class.java.name
        // single() also proves that enabling queued exactly one weather request.
        assertEquals(WorkInfo.State.ENQUEUED, manager.getWorkInfosByTag(tag).get().single().state)
        ClockWidget().onReceive(context, Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED))
        // Cancelled work keeps its WorkInfo, so the same tag lookup still finds it, now in the
        // CANCELLED state.
        assertEquals(WorkInfo.State.CANCELLED, manager.getWorkInfosByTag(tag).get().single().state)
    }
}
