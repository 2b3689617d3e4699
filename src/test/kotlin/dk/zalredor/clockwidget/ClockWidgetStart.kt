/*
 * Runs the whole app once inside Robolectric and writes PNG screenshots; it asserts nothing.
 * start() sets the clock to real time, places one ClockWidget, gives it a fixed place and queues
 * its forecast work. It then forces that work to run against the server from WeatherStandInServer,
 * draws the widget, and follows the chain of activities the launcher opens, saving each screen.
 * INSTRUMENTATION_TEST looper mode runs the main looper on a thread of its own, so every touch of
 * a view goes through onMain. The server is stopped in finally, whatever fails.
 */
package dk.zalredor.clockwidget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.View
import androidx.test.platform.app.InstrumentationRegistry
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.weather.WeatherJobs
import app.weather.WeatherWorkType
import dk.zalredor.clockwidget.settings.WidgetPreferences
import dk.zalredor.clockwidget.weather.GeoLocation
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import owm.WeatherStandInServer
import java.io.File

/**
 * README's start command, not a test (surefire runs it only when named): the app in Robolectric,
 * the way a phone runs it. The stand-in weather server answers, a ClockWidget is placed on the
 * home screen and its weather fetched, then the launcher starts and the screen it opens follows.
 * Each is saved as a PNG in target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
@Config(qualifiers = "w411dp-h891dp")
class ClockWidgetStart {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The path is relative to the working directory; mkdirs() does nothing if the directory
     * already exists.
     */
    private val screens = File("target/screens").apply { mkdirs() }

    @Test
    fun start() {
        val server = WeatherStandInServer.startForApp()
        try {
            println("Stand-in weather server at ${server.baseUrl}")
            // Robolectric's clock starts at 1970: the phone shows today.
            SystemClock.setCurrentTimeMillis(java.time.Instant.now().toEpochMilli())
            WorkManagerTestInitHelper.initializeTestWorkManager(context)
            val widgets = shadowOf(AppWidgetManager.getInstance(context))
            val id = widgets.createWidget(ClockWidget::class.java, R.layout.clock_widget)
            println("Placed ClockWidget $id")
            // A place for the widget, so its weather comes from the server and not the device.
            WidgetPreferences.setLocation(context, id, GeoLocation(55.68, 12.57, "Copenhagen"))
            WeatherJobs.scheduleUpdate(context, id, WeatherWorkType.FORECAST)
            // The unique name joins WeatherFetcher_ and the id, so a widget with id 3 gives
            // WeatherFetcher_3. single() throws unless exactly one request is queued under that
            // name.
            val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("WeatherFetcher_$id").get().single()
            // The test driver holds work until its constraints are marked met; marking them all
            // lets the queued fetch run now.
            WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(work.id)
            // Only the state reached is printed, so a failed fetch does not stop the run before
            // the screens are saved.
            println("Weather fetch: ${WorkManager.getInstance(context).getWorkInfoById(work.id).get()!!.state}")
            // The home screen: the widget's view in a window of its own, so its clock ticks once shown.
            val home = onMain { Robolectric.buildActivity(Activity::class.java).setup().get() }
            // The view the shadow holds for this id becomes the content of the bare activity.
            onMain { home.setContentView(widgets.getViewFor(id)) }
            // The widget gets a fixed 320 by 160 dp, which save() turns into pixels with the
            // screen density.
            onMain { save(home.window.decorView, 320, 160, "widget") }

            // The chain starts at the launcher; each pass replaces intent with what the current
            // activity started, or null.
            var intent: Intent? = Intent(context, ClockWidgetLauncherActivity::class.java)
            var step = 0
            // Follows each activity the last one starts, as the phone would, while it stays in this app.
            while (intent != null && intent.component?.packageName == context.packageName && step < 4) {
                // Class.forName needs the component's class name; asSubclass throws if that class
                // is not an Activity.
                val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
                step++
                val started = intent
                val activity = onMain { Robolectric.buildActivity(type, started).setup().get() }
                println("Started ${type.simpleName}")
                // The main looper runs once (the first layout pass) before the screen is saved, as a phone shows it.
                intent = onMain {
                    // Sizes of 0 save the full display size. The name carries the step, so the
                    // first screen is 1-ClockWidgetLauncherActivity.png.
                    save(activity.window.decorView, 0, 0, "$step-${type.simpleName}")
                    // The next intent this activity started, or null, which ends the loop.
                    shadowOf(activity).nextStartedActivity
                }
                // Lets the screen's own requests (weather, ads) answer before the next one starts.
                Thread.sleep(500)
            }
        } finally {
            server.stop()
        }
    }

    /**
     * Runs block on the main thread and waits for it, handing the value out through a captured
     * var. The unchecked cast returns null as it is when T is nullable.
     */
    private fun <T> onMain(block: () -> T): T {
        var result: T? = null
        InstrumentationRegistry.getInstrumentation().runOnMainSync { result = block() }
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    /** Lays the view out at the given size (0: the screen's) and writes what it draws as a PNG. */
    private fun save(view: View, widthDp: Int, heightDp: Int, name: String) {
        // A positive dp size is scaled by density, while 0 takes the display's pixel size; at a
        // density of 2.625, 320 dp gives 840 pixels.
        val metrics = context.resources.displayMetrics
        val width = if (widthDp > 0) (widthDp * metrics.density).toInt() else metrics.widthPixels
        val height = if (heightDp > 0) (heightDp * metrics.density).toInt() else metrics.heightPixels
        // EXACTLY forces that size whatever the view's layout params ask. layout then places the
        // view at the origin, and draw() needs both steps to have run.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, width, height)
        // ARGB_8888 keeps transparency, so the PNG shows it.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File(screens, "$name.png")
        // PNG is lossless, so the quality of 100 has no effect. use closes the stream even if
        // compress throws, and an existing file is overwritten.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${file.path}")
    }
}
