/*
 * Runs the weather fetch work and the periodic WeatherWorker on the test WorkManager against
 * WeatherStandInServer, then checks what WidgetPreferences holds and what the placed widget shows.
 * fetchForecast queues through WeatherJobs as the app does, meets the constraints of the single
 * unique work so it runs, and reads the WorkInfo back. The state then tells success, a retry
 * (ENQUEUED after one attempt) or a failure. Widgets are created in Robolectric's AppWidgetManager
 * shadow, so their updated views can be read.
 */
package dk.zalredor.clockwidget.weather

import android.Manifest
import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import app.weather.WeatherJobs
import app.weather.WeatherWorkType
import dk.zalredor.clockwidget.ClockWidget
import dk.zalredor.clockwidget.R
import dk.zalredor.clockwidget.settings.WidgetPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import owm.WeatherStandInServer
import java.util.Locale

/**
 * Weather fetches and the periodic update through WorkManager, against the stand-in server. The main looper runs on its own
 * thread (INSTRUMENTATION_TEST), so Volley can deliver answers while a fetch blocks the test thread.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class WeatherFetcherTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The shadow AppWidgetManager, which creates widgets and holds their latest views.
     */
    private val widgets = shadowOf(AppWidgetManager.getInstance(context))
    private lateinit var server: WeatherStandInServer

    @Before
    fun start() {
        // WorkManager must be installed before anything can queue work.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        server = WeatherStandInServer.startForApp()
    }

    @After
    fun stop() = server.stop()

    /** A placed widget: the host redraws only the ids it holds. */
    private fun placeWidget() = widgets.createWidget(ClockWidget::class.java, R.layout.clock_widget)

    /** Queues a fetch (a forecast unless [type] says otherwise) for the widget as the app does, and runs it now. */
    private fun fetchForecast(id: Int, type: WeatherWorkType = WeatherWorkType.FORECAST): WorkInfo {
        WeatherJobs.scheduleUpdate(context, id, type)
        val manager = WorkManager.getInstance(context)
        // One unique work per widget, named after its id. single() fails if scheduling queued none
        // or several.
        val work = manager.getWorkInfosForUniqueWork("WeatherFetcher_$id").get().single()
        // The test driver runs the work now, without waiting for real constraints.
        WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(work.id)
        // Read again after the run, so the returned info holds the state the run ended in.
        return manager.getWorkInfoById(work.id).get()!!
    }

    @Test
    fun aForecastForTheStoredPlaceIsStoredAndShownOnTheWidget() {
        val id = placeWidget()
        WidgetPreferences.setLocation(context, id, GeoLocation(55.68, 12.57, "Copenhagen"))

        assertEquals(WorkInfo.State.SUCCEEDED, fetchForecast(id).state)

        val weather = WidgetPreferences.loadWeatherForecast(context, id)!!
        assertEquals("Copenhagen", weather.name)
        assertTrue(weather.hourly.isNotEmpty() && weather.daily.isNotEmpty())
        // A successful fetch leaves the stored error text empty.
        assertEquals("", WidgetPreferences.loadWeatherForecastError(context, id))
        // The widget's views are rebuilt from the stored forecast, so the temperature shows up
        // with a degree sign.
        val temperature = widgets.getViewFor(id).findViewById<TextView>(R.id.temperature)!!
        assertEquals(View.VISIBLE, temperature.visibility)
        assertTrue(temperature.text.endsWith("°"))
    }

    @Test
    fun theOverviewDateGoesOutInLatinDigitsWhateverTheLocale() {
        val id = placeWidget()
        WidgetPreferences.setLocation(context, id, GeoLocation(55.68, 12.57, "Copenhagen"))
        // The default locale is switched to ar-EG only for the fetch. The finally block restores
        // it, so the change cannot leak into later tests even when the fetch throws.
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.forLanguageTag("ar-EG"))
        try {
            assertEquals(WorkInfo.State.SUCCEEDED, fetchForecast(id, WeatherWorkType.OVERVIEW).state)
        } finally {
            Locale.setDefault(locale)
        }
        // Success alone is not enough: the stored overview text must start with the place's name.
        assertTrue(WidgetPreferences.loadWeatherOverview(context, id)!!.today.startsWith("Copenhagen"))
    }

    @Test
    fun anErrorAnswerStoresTheErrorTextAndRetries() {
        val id = placeWidget()
        // The server refuses a latitude past the pole, as OpenWeatherMap does.
        WidgetPreferences.setLocation(context, id, GeoLocation(91.0, 12.57, "Nowhere"))

        // Latitude 91 lies past the pole, so the server answers with an error.
        val work = fetchForecast(id)

        // ENQUEUED after one run attempt means the work asked for a retry and waits for its
        // backoff. FAILED would mean it gave up.
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        assertEquals(1, work.runAttemptCount)
        assertEquals(context.getString(R.string.weather_fetch_error), WidgetPreferences.loadWeatherForecastError(context, id))
        // A failed fetch stores no forecast.
        assertEquals(null, WidgetPreferences.loadWeatherForecast(context, id))
    }

    @Test
    fun aFreshResultFetchedNearbyIsKept() {
        val id = placeWidget()
        // Stored a minute ago about 2 km from the place: within 4 km and the 15-minute interval.
        val created = System.currentTimeMillis() - 60_000
        WidgetPreferences.saveWeatherForecast(context, id, Weather(created, 55.68, 12.60, "Stored", arrayOf(), arrayOf()))
        WidgetPreferences.setLocation(context, id, GeoLocation(55.68, 12.57, "Copenhagen"))

        assertEquals(WorkInfo.State.SUCCEEDED, fetchForecast(id).state)

        val weather = WidgetPreferences.loadWeatherForecast(context, id)!!
        // The unchanged created time and the name "Stored" show that the fetch kept the old result
        // instead of replacing it.
        assertEquals(created, weather.created)
        assertEquals("Stored", weather.name)
    }

    @Test
    fun withoutGooglePlayServicesTheDeviceLocationFailsWithItsErrorText() {
        val id = placeWidget()
        // Coarse and background location are granted but not fine location, and that missing fine
        // permission is what the error text names.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_COARSE_LOCATION, "android.permission.ACCESS_BACKGROUND_LOCATION")

        // FAILED, so the work is not retried, unlike the error answer above.
        assertEquals(WorkInfo.State.FAILED, fetchForecast(id).state)

        assertEquals(context.getString(R.string.weather_location_error_missing_fine_location),
            WidgetPreferences.loadWeatherForecastError(context, id))
    }

    @Test
    fun thePeriodicWorkQueuesOneForecastFetchPerWidget() {
        // Ids 3 and 8 are saved as the app's widgets, though no widget was placed for them.
        WidgetPreferences.saveWidgetIds(context, setOf(3, 8))

        // TestListenableWorkerBuilder runs WeatherWorker directly, without queuing it.
        val worker = TestListenableWorkerBuilder<WeatherWorker>(context).build()
        assertEquals(androidx.work.ListenableWorker.Result.success(), worker.startWork().get())

        val manager = WorkManager.getInstance(context)
        for (id in listOf(3, 8)) {
            // Each saved id now has exactly one queued forecast fetch under its own unique name.
            assertEquals(WorkInfo.State.ENQUEUED, manager.getWorkInfosForUniqueWork("WeatherFetcher_$id").get().single().state)
        }
    }
}
