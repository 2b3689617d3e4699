/*
 * Drives LocationSearchActivity against the server from WeatherStandInServer, which is started
 * before and stopped after each test. A search goes out only once 1000 ms of looper time pass
 * after the last text change, so tests advance the paused main looper with idleFor. awaitResults
 * then polls the view model's results while network threads answer. One test checks that a newer
 * keystroke replaces a pending search, what the result row shows, and that a tap returns the place
 * through LocationSearchContract. The other checks that emptied text clears the list and that the
 * start icon cancels.
 */
package dk.zalredor.clockwidget.weather

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import app.util.locationSearchModel
import owm.WeatherStandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The typed place comes back from the stand-in server and, picked, is returned to the caller. */
@RunWith(RobolectricTestRunner::class)
class LocationSearchTest {
    private lateinit var server: WeatherStandInServer

    @Before
    fun startServer() {
        server = WeatherStandInServer.startForApp()
    }

    @After
    fun stopServer() = server.stop()

    /** Idles the main looper until the search results hold [count] places (Volley answers on its own threads). */
    private fun awaitResults(activity: LocationSearchActivity, count: Int, millis: Long = 10_000): Int {
        // results.value!! assumes the list is never null once the screen is set up.
        val results = locationSearchModel(activity).results
        val deadline = System.currentTimeMillis() + millis
        // Sleeps so the network threads can answer, then idles so their posted result reaches the
        // results. It returns the size reached, so a caller can assert that a count was not
        // reached within a short wait.
        while (results.value!!.size != count && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return results.value!!.size
    }

    @Test
    fun typedPlaceIsFoundAndPickedPlaceIsReturned() {
        val activity = Robolectric.buildActivity(LocationSearchActivity::class.java).setup().get()
        val list = activity.binding.categories

        // A newer keystroke cancels the older search: "Ber" (Berlin) is never asked for.
        activity.binding.editor.setText("Ber")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        activity.binding.editor.setText("Copenhagen")
        // Copenhagen was typed at 500 ms of looper time; idling to 1499 ms is still short of its
        // 1000 ms delay, so the second-long real wait finds nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999))
        assertEquals(0, awaitResults(activity, 1, millis = 1_000))
        // The last millisecond, at 1500 ms, completes the delay and the search goes out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertEquals(1, awaitResults(activity, 1))

        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Copenhagen", row.findViewById<TextView>(dk.zalredor.clockwidget.R.id.text1).text.toString())
        assertEquals("DK, Capital Region of Denmark", row.findViewById<TextView>(dk.zalredor.clockwidget.R.id.text2).text.toString())

        row.performClick()
        val shadow = shadowOf(activity)
        assertTrue(activity.isFinishing)
        // Reads the result code and result intent as the caller's contract would; !! fails if no
        // place came back.
        val picked = LocationSearchContract().parseResult(shadow.resultCode, shadow.resultIntent)!!
        assertEquals("Copenhagen", picked.name)
        // With a tolerance of 1e-4 the latitude must come back within 0.0001 of 55.6761.
        assertEquals(55.6761, picked.lat, 1e-4)
    }

    @Test
    fun emptiedTextClearsTheListAndTheStartIconCloses() {
        val activity = Robolectric.buildActivity(LocationSearchActivity::class.java).setup().get()
        activity.binding.editor.setText("Aa")
        // One second of looper time lets the Aa search go out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(2, awaitResults(activity, 2)) // Aarhus, Aalborg

        // Emptied text clears the list at once and cancels the search still pending.
        activity.binding.editor.setText("Aar")
        activity.binding.editor.setText("")
        // Checked with no idling in between, so the list is emptied at once by the text change.
        assertEquals(0, locationSearchModel(activity).results.value!!.size)
        // Two seconds run past the delay of the Aar search; the real wait that follows still finds
        // no result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(0, awaitResults(activity, 1, millis = 1_000))

        // The Material start icon is looked up by its library id inside the text input layout.
        activity.binding.editorTil.findViewById<android.view.View>(com.google.android.material.R.id.text_input_start_icon).performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
