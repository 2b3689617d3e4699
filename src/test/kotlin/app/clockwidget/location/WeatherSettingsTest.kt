/*
 * Opens the configuration screen for widget 7 on its Weather page and drives the page's dropdown
 * rows through their item click listeners. The measurement test checks the stored preference and
 * the queued unique work. The location test plays the search activity's result back and checks the
 * per-widget location store, then clears it.
 */
package app.clockwidget.location

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.widget.AutoCompleteTextView
import dk.zalredor.clockwidget.weather.LocationSearchContract
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.weather.LocationOption
import app.weather.UnitSystem
import dk.zalredor.clockwidget.ClockWidgetConfigureActivity
import dk.zalredor.clockwidget.R
import dk.zalredor.clockwidget.settings.TextFieldViewHolder
import dk.zalredor.clockwidget.settings.WidgetPreferences
import dk.zalredor.clockwidget.weather.GeoLocation
import dk.zalredor.clockwidget.weather.LocationSearchActivity
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The configuration screen's Weather page stores the measurement system and the widget's location. */
@RunWith(RobolectricTestRunner::class)
class WeatherSettingsTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Used as the configuration intent's widget id and in the unique work name WeatherFetcher_7.
     */
    private val widgetId = 7
    /**
     * Assigned by weatherRow, so a test must call weatherRow before using activity.
     */
    private lateinit var activity: ClockWidgetConfigureActivity

    /** Opens the widget's configuration on its Weather page and returns the page's row [position] field. */
    private fun weatherRow(position: Int): AutoCompleteTextView {
        // A test WorkManager must exist before the screen starts, since choosing a system queues
        // work through it.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        val intent = Intent(context, ClockWidgetConfigureActivity::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        activity = Robolectric.buildActivity(ClockWidgetConfigureActivity::class.java, intent).setup().get()
        // Switches the drawer page the way a menu tap would.
        activity.binding.navigationView.menu.performIdentifierAction(R.id.weather, 0)
        val list = activity.config.list
        // A RecyclerView creates no holders until it is measured and laid out, so without these
        // two calls findViewHolderForAdapterPosition would return null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // The cast assumes the row is a TextFieldViewHolder; its value field is the dropdown.
        return (list.findViewHolderForAdapterPosition(position) as TextFieldViewHolder).value
    }

    @Test
    fun choosingAMeasurementSystemStoresItAndQueuesAForecast() {
        val field = weatherRow(0)
        // The clicked position is the enum's ordinal, so the dropdown's order must match
        // UnitSystem.
        field.onItemClickListener.onItemClick(null, null, UnitSystem.IMPERIAL.ordinal, 0)

        // The enum's name is stored as text under measurement_system in the ClockWidget
        // preferences.
        assertEquals("IMPERIAL", context.getSharedPreferences("ClockWidget", 0).getString("measurement_system", null))
        val queued = WorkManager.getInstance(context).getWorkInfosForUniqueWork("WeatherFetcher_$widgetId").get()
        assertEquals(1, queued.size)
    }

    @Test
    fun searchOptionOpensTheSearchAndThePickedPlaceIsStoredForTheWidget() {
        val field = weatherRow(1)
        field.onItemClickListener.onItemClick(null, null, LocationOption.SEARCH.ordinal, 0)

        val shadow = shadowOf(activity)
        // The search must be started for a result, since the test answers it with receiveResult.
        val started = shadow.nextStartedActivityForResult
        assertEquals(LocationSearchActivity::class.java.name, started.intent.component!!.className)
        val picked = GeoLocation(55.6761, 12.5683, "Copenhagen", "DK", "Capital Region of Denmark")
        // The place goes back JSON-encoded with the GeoLocation serializer under EXTRA_LOCATION,
        // the key the screen reads the picked place from.
        shadow.receiveResult(started.intent, Activity.RESULT_OK,
            Intent().putExtra(LocationSearchContract.EXTRA_LOCATION, Json.encodeToString(GeoLocation.serializer(), picked)))
        assertEquals("Copenhagen", WidgetPreferences.loadLocation(context, widgetId)!!.name)

        // The device option clears it again.
        field.onItemClickListener.onItemClick(null, null, LocationOption.DEFAULT.ordinal, 0)
        assertNull(WidgetPreferences.loadLocation(context, widgetId))
    }
}
