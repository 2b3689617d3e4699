/*
 * Opens WeatherDetailsActivity for widget 7 on results saved through WidgetPreferences and checks
 * each bottom-navigation page, the error panel, the refresh, search and device-location actions,
 * and HourlyForecastBuilder's lists. The test data starts today at 10:00 with 48 hourly and 3
 * daily forecasts, so hour and day boundaries fall at known indexes. A test WorkManager is
 * installed before every test, so a queued fetch stays in its database until runFetch meets its
 * constraints and runs it against WeatherStandInServer while the main looper keeps turning.
 */
package dk.zalredor.clockwidget.weather

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.WorkManagerTestInitHelper
import app.weather.HourlyForecastBuilder
import app.weather.WeatherFormatter
import app.weather.WeatherWorkType
import dk.zalredor.clockwidget.ClockWidget
import dk.zalredor.clockwidget.R
import dk.zalredor.clockwidget.settings.WidgetPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import kotlinx.serialization.json.Json
import owm.WeatherStandInServer
import java.util.Calendar
import java.util.UUID
import kotlin.concurrent.thread

/** The details screen opened from the widget's weather tap, on stored results. */
@RunWith(RobolectricTestRunner::class)
class WeatherDetailsActivityTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The widget id that every save, load and work name in this class uses.
     */
    private val id = 7
    /**
     * One hour in milliseconds.
     */
    private val hour = 3_600_000L
    /** Today at 10:00, so that the next 24 hours run into tomorrow. */
    private val start = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 10); set(Calendar.MINUTE, 0) }.timeInMillis

    /**
     * A fresh test WorkManager for each test, installed before anything can queue work.
     */
    @Before
    fun init() = WorkManagerTestInitHelper.initializeTestWorkManager(context)

    /**
     * Every hour carries the same values. Only the time changes, so lists are told apart by time
     * alone.
     */
    private fun hourAt(time: Long) = WeatherForecast(time, "rain", "10d", 12, 10, 4, 9, 200, 1.5, 0.4)

    /**
     * Each day has times 3 hours before and 8 hours after its own time, and temperatures 4 hours
     * before, 3 hours after and 9 hours after. From 10:00 that gives 06:00, 13:00 and 19:00.
     */
    private fun dayAt(time: Long) = DayForecast(time, "Light rain", "10d", 6, 14, 4, 9, 200, 3.0, 0.8,
        time - 3 * hour, time + 8 * hour, arrayOf(-4, 3, 9).map { Temperature(time + it * hour, 9, 7) }.toTypedArray())

    /** 48 hours from today 10:00, and three days, each with temperatures at 06:00, 13:00 and 19:00. */
    private fun weather() = Weather(start, 55.68, 12.57, "Copenhagen",
        Array(48) { hourAt(start + it * hour) }, Array(3) { dayAt(start + it * 24 * hour) })

    /** The screen as the widget's weather tap opens it (ShortcutAdapter.buildWeatherAction). */
    private fun open(): ActivityController<WeatherDetailsActivity> {
        val intent = Intent(context, WeatherDetailsActivity::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        // The idle after setup runs the page work the activity posted during setup before any
        // assertion.
        return Robolectric.buildActivity(WeatherDetailsActivity::class.java, intent).setup().also { idle() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Lays the list out at 1000 by 5000 so findViewHolderForAdapterPosition finds its rows.
     */
    private fun WeatherDetailsActivity.list(listId: Int) = findViewById<RecyclerView>(listId).also {
        it.measure(0, 0); it.layout(0, 0, 1000, 5000)
    }

    /**
     * The !! throws when the row is not laid out, so call list() on the RecyclerView first.
     */
    private fun RecyclerView.text(row: Int, viewId: Int) =
        findViewHolderForAdapterPosition(row)!!.itemView.findViewById<TextView>(viewId).text.toString()

    private fun WeatherDetailsActivity.showPage(itemId: Int) {
        // Picking the item switches the page the same way a tap on the bottom navigation does.
        binding.bottomNavigation.selectedItemId = itemId
        idle()
    }

    @Test
    fun thePagesShowTheWidgetsStoredResultsAndTheShownPageIsKept() {
        WidgetPreferences.saveWeatherForecast(context, id, weather())
        WidgetPreferences.saveWeatherOverview(context, id,
            WeatherOverview(start, 55.68, 12.57, "Copenhagen", start, "Sunny today", "Rain tomorrow"))
        // CO under its first bound, NO2 at its second, PM10 past its last; NO and NH3 have no index.
        WidgetPreferences.saveAirPollution(context, id,
            AirPollution(start, 55.68, 12.57, "Copenhagen", start, 4, 1.0, 300.0, 70.0, 30.0, 5.0, 8.0, 250.0, 2.0))
        val controller = open()
        val activity = controller.get()

        // Forecast: the place, both days, today's details and its hourly rows
        assertEquals(R.id.forecast, activity.getCurrentViewId())
        assertEquals("Copenhagen", activity.binding.topAppBar.title)
        // "Light rain" is daily[0]'s description. The hourly entries say "rain", so the details
        // come from the day.
        assertEquals("Light rain", activity.findViewById<TextView>(R.id.description).text)
        assertEquals(3, activity.list(R.id.daily).adapter!!.itemCount)
        // 24 rows: today lists the next 24 hours, 10:00 to 09:00 tomorrow, as the last test shows.
        assertEquals(24, activity.list(R.id.hourly).adapter!!.itemCount)
        // Nothing stored as an error, so the error panel stays hidden.
        assertEquals(View.GONE, activity.binding.weatherError.visibility)

        activity.showPage(R.id.summary)
        val summary = activity.list(R.id.summary)
        assertEquals(listOf("Sunny today", "Rain tomorrow"), (0..1).map { summary.text(it, R.id.description) })
        // The second summary row is headed with the tomorrow string.
        assertEquals(context.getString(R.string.tomorrow), summary.text(1, R.id.header))

        activity.showPage(R.id.air_quality)
        // The stored index 4 is shown as "Poor".
        assertEquals("Poor", activity.findViewById<TextView>(R.id.air_quality_index).text)
        val levels = activity.list(R.id.list)
        // Eight rows, one per pollutant value passed after the index.
        assertEquals(8, levels.adapter!!.itemCount)
        // Rows 0 and 7 show an empty level, which fits the two components without an index named
        // above.
        assertEquals(listOf("", "Good", "Moderate", "Very poor", ""), listOf(0, 1, 2, 6, 7).map { levels.text(it, R.id.level) })

        // recreate() destroys the activity and builds a new one, as a configuration change does.
        // The page shown must survive this.
        controller.recreate()
        idle()
        assertEquals(R.id.air_quality, controller.get().getCurrentViewId())
    }

    @Test
    fun aStoredErrorShowsThePanelAndRefreshQueuesTheShownPagesFetch() {
        // Only an error is stored: no results and no place.
        WidgetPreferences.saveWeatherOverviewError(context, id, "No network")
        val activity = open().get()
        activity.showPage(R.id.summary)

        assertEquals(View.VISIBLE, activity.binding.weatherError.visibility)
        assertEquals("No network", activity.binding.errorMessage.text.toString())
        // No stored place and no location permission: the settings button offers the way out.
        assertEquals(View.VISIBLE, activity.binding.settings.visibility)
        activity.binding.settings.performClick()
        // nextStartedActivity takes the intent off Robolectric's queue of started activities, so
        // it can be read once only.
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals("dk.zalredor.clockwidget.ClockWidgetConfigureActivity", settings.component!!.className)
        // The configuration screen finishes at once without the widget's id.
        assertEquals(id, settings.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))

        // Refresh while the summary page is shown queues unique work named WeatherFetcher_7.
        // single() fails if none or more than one is queued.
        activity.binding.topAppBar.menu.performIdentifierAction(R.id.refresh, 0)
        val work = WorkManagerImpl.getInstance(context).workDatabase.workSpecDao()
            .getWorkSpecIdAndStatesForName("WeatherFetcher_$id").single()
        val spec = WorkManagerImpl.getInstance(context).workDatabase.workSpecDao().getWorkSpec(work.id)!!
        // The work type travels as the enum's ordinal. The -1 default makes a missing key fail the
        // assertion.
        assertEquals(WeatherWorkType.OVERVIEW.ordinal, spec.input.getInt("workType", -1))
        assertEquals(id, spec.input.getInt("appWidgetId", -1))
    }

    /** Runs the widget's queued fetch of [type] against the stand-in server, the main looper turning meanwhile. */
    private fun runFetch(type: WeatherWorkType) {
        val dao = WorkManagerImpl.getInstance(context).workDatabase.workSpecDao()
        // Expects exactly one queued fetch for this widget and reads its input data.
        val spec = dao.getWorkSpec(dao.getWorkSpecIdAndStatesForName("WeatherFetcher_$id").single().id)!!
        assertEquals(type.ordinal, spec.input.getInt("workType", -1))
        // The server runs only while this fetch runs, and the finally block stops it even when the
        // fetch or an assertion throws.
        val server = WeatherStandInServer.startForApp()
        try {
            // setAllConstraintsMet is called on a separate thread. This thread can then keep
            // idling the main looper until that call returns, so anything the fetch posts to the
            // main thread runs meanwhile.
            val worker = thread { WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(UUID.fromString(spec.id)) }
            while (worker.isAlive) { idle(); Thread.sleep(10) }
            // One last drain for what the finished work posted just before its thread ended.
            idle()
        } finally {
            server.stop()
        }
    }

    @Test
    fun searchStoresThePickedPlaceWhosePagesFetchWhenPickedAndDeviceLocationDropsIt() {
        // Binds id 7 to ClockWidget in the shadow AppWidgetManager, so the id belongs to a placed
        // widget of this app.
        shadowOf(AppWidgetManager.getInstance(context)).bindAppWidgetId(id, ComponentName(context, ClockWidget::class.java))
        val activity = open().get()

        activity.binding.topAppBar.menu.performIdentifierAction(R.id.search, 0)
        // Takes the search intent from Robolectric's queue. receiveResult then answers it with
        // RESULT_OK and the picked place as JSON, as LocationSearchActivity would.
        val search = shadowOf(activity).nextStartedActivityForResult
        assertEquals(LocationSearchActivity::class.java.name, search.intent.component!!.className)
        // Encoded with GeoLocation's own serializer, the same format the result extra is read in.
        val pick = Json.encodeToString(GeoLocation.serializer(), GeoLocation(55.68, 12.57, "Copenhagen"))
        shadowOf(activity).receiveResult(search.intent, Activity.RESULT_OK, Intent().putExtra(LocationSearchContract.EXTRA_LOCATION, pick))
        // The pick is stored at once when the result is handled, before any fetch runs.
        assertEquals("Copenhagen", WidgetPreferences.loadLocation(context, id)!!.name)

        // Picking a page with nothing stored queues its fetch; once run, the page shows the answer.
        activity.showPage(R.id.summary)
        // runFetch asserts that an OVERVIEW fetch was queued, so this also checks that showing the
        // empty summary page queued one.
        runFetch(WeatherWorkType.OVERVIEW)
        val overview = WidgetPreferences.loadWeatherOverview(context, id)!!
        // The first summary row shows the stored overview's today text once the fetch has saved
        // it.
        assertEquals(overview.today, activity.list(R.id.summary).text(0, R.id.description))
        activity.showPage(R.id.air_quality)
        runFetch(WeatherWorkType.AIR_POLLUTION)
        // Eight rows, so the air-quality page redraws from the pollution fetch it queued.
        assertEquals(8, activity.list(R.id.list).adapter!!.itemCount)

        activity.binding.topAppBar.menu.performIdentifierAction(R.id.device, 0)
        // Choosing the device location removes the stored place.
        assertNull(WidgetPreferences.loadLocation(context, id))
    }

    @Test
    fun todayListsTheNext24HoursAnotherDayItsOwnThenTheLaterTemperatures() {
        val weather = weather()
        val formatter = WeatherFormatter(context)
        // The true flag asks for today's list, built from daily[0] and all 48 hours.
        val today = HourlyForecastBuilder(true, weather.daily[0], weather.hourly, formatter).entries
        // The first 24 entries are hourly[0] to hourly[23], 10:00 today to 09:00 tomorrow.
        assertEquals(weather.hourly.take(24), today.take(24))
        // Today's temperatures all come before the last hour listed (09:00 tomorrow).
        assertEquals(emptyList<Any>(), today.drop(24))

        // The false flag asks for a later day, here daily[2] at 10:00 the day after tomorrow.
        val third = HourlyForecastBuilder(false, weather.daily[2], weather.hourly, formatter).entries
        // The third day's own hours within the 48: 00:00 to 09:00.
        assertEquals(weather.hourly.drop(38), third.take(10))
        // Its 06:00 temperature falls within the listed hours, so it is left out. Only the 13:00
        // and 19:00 temperatures follow.
        assertEquals(weather.daily[2].temperature.drop(1), third.drop(10))
    }
}
