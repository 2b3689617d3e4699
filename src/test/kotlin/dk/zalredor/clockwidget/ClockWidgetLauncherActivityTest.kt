/*
 * Checks how ClockWidgetLauncherActivity routes on the widget count held by a shadowed
 * AppWidgetManager. With no widget it finishes when pinning is supported and shows a message when
 * it is not; two widgets show another message, and one widget starts ClockWidgetConfigureActivity
 * for that widget's id. Each test sets the shadow's state before launch(), because routing is over
 * by the time setup() returns.
 */
package dk.zalredor.clockwidget

import android.appwidget.AppWidgetManager
import android.widget.TextView
import androidx.work.testing.WorkManagerTestInitHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The launcher routes on the number of placed clock widgets. */
@RunWith(RobolectricTestRunner::class)
class ClockWidgetLauncherActivityTest {
    /**
     * The cast throws ClassCastException if Robolectric runs with a different application class.
     */
    private val context = RuntimeEnvironment.getApplication() as ClockWidgetApplication
    /**
     * Widgets created here and the pin support set here are what the activity finds when it
     * queries the manager.
     */
    private val widgets = shadowOf(AppWidgetManager.getInstance(context))

    /** Placing a widget schedules its weather work. */
    @Before
    fun initWorkManager() = WorkManagerTestInitHelper.initializeTestWorkManager(context)

    /**
     * setup() runs create, start and resume, so any finish() or started activity has already
     * happened when the activity is returned.
     */
    private fun launch() = Robolectric.buildActivity(ClockWidgetLauncherActivity::class.java).setup().get()

    /**
     * Tests compare only the start of this text, so the message may continue after its first
     * sentence.
     */
    private fun shownText(activity: ClockWidgetLauncherActivity) =
        activity.findViewById<TextView>(R.id.content).text.toString()

    @Test
    fun noWidgetRequestsAPinWhereTheLauncherCanPin() {
        widgets.setRequestPinAppWidgetSupported(true)
        assertTrue(launch().isFinishing)
    }

    @Test
    fun noWidgetShowsTheMessageWhereTheLauncherCannotPin() {
        widgets.setRequestPinAppWidgetSupported(false)
        val activity = launch()
        assertFalse(activity.isFinishing)
        assertTrue(shownText(activity).startsWith("No clock widget is placed yet."))
    }

    @Test
    fun severalWidgetsShowTheMultipleWidgetMessage() {
        // The count of two alone selects the message; which ids they get does not matter.
        widgets.createWidgets(ClockWidget::class.java, R.layout.clock_widget, 2)
        assertTrue(shownText(launch()).startsWith("Several clock widgets are placed."))
    }

    @Test
    fun oneWidgetOpensItsConfiguration() {
        val id = widgets.createWidget(ClockWidget::class.java, R.layout.clock_widget)
        // nextStartedActivity takes the first intent the activity started, or null if it started
        // none.
        val started = shadowOf(launch()).nextStartedActivity
        assertEquals(ClockWidgetConfigureActivity::class.java.name, started.component!!.className)
        // A missing extra reads back as 0.
        assertEquals(id, started.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
    }
}
