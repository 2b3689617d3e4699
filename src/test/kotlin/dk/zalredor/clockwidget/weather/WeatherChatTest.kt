/*
 * Tests the details screen's chat page through Robolectric. Each test opens WeatherDetailsActivity
 * for widget 7 while WeatherStandInServer runs, switches to the chat tab, and then acts on the
 * views as a user would. Answers and saved messages arrive from other threads, so awaitMessages
 * keeps turning the main looper and polls the adapter until the expected count appears. The chat
 * and adapter getters find and lay out the RecyclerView again on every read, because the page can
 * be rebuilt and rows only get view holders after layout.
 */
package dk.zalredor.clockwidget.weather

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.weather.WeatherDetailsAdapter
import app.weather.WeatherFormatter
import com.google.android.material.textfield.TextInputLayout
import common.chatStore
import dk.zalredor.clockwidget.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.json.JSONObject
import owm.WeatherStandInServer
import java.time.Duration

/** The chat page of the details screen, talking to the stand-in assistant. */
@RunWith(RobolectricTestRunner::class)
class WeatherChatTest {
    /**
     * The Robolectric application. It builds the intent and reaches the clipboard service and the
     * shared preferences.
     */
    private val context: Application = RuntimeEnvironment.getApplication()
    private lateinit var server: WeatherStandInServer
    private lateinit var screen: ActivityController<WeatherDetailsActivity>
    private lateinit var activity: WeatherDetailsActivity

    @Before
    fun start() {
        // Started before the screen is built and stopped in stop(), so the server is up for the
        // whole test.
        server = WeatherStandInServer.startForApp()
        val intent = Intent(context, WeatherDetailsActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7)
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // and can be clicked.
        screen = Robolectric.buildActivity(WeatherDetailsActivity::class.java, intent).setup()
        activity = screen.get()
        // Selecting the chat item switches the page, and idle() runs the main-thread work that
        // follows before any view is looked up.
        activity.binding.bottomNavigation.selectedItemId = R.id.weather_chat
        idle()
    }

    @After
    fun stop() = server.stop()

    /**
     * Robolectric's main looper is paused, so posted tasks run only when this drains them.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Measured and laid out at 1000 by 8000 on every read. findViewHolderForAdapterPosition only
     * finds rows that are laid out, and the tall height keeps all four messages on screen.
     */
    private val chat get() = activity.findViewById<RecyclerView>(R.id.chat).also { it.measure(0, 0); it.layout(0, 0, 1000, 8000) }
    /**
     * Read through chat each time, so after the page is rebuilt it gives the new page's adapter,
     * not one kept from before.
     */
    private val adapter get() = chat.adapter as WeatherDetailsAdapter

    /** Volley, the executor and Room answer on their own threads: wait until the list holds [count] messages. */
    private fun awaitMessages(count: Int): List<String> {
        // Up to 1000 rounds with a 10 ms sleep each, about 10 seconds. Every round first drains
        // the main looper, so results posted from other threads reach the adapter. It returns only
        // on an exact match, so a list that overshoots keeps failing until time runs out.
        repeat(1000) {
            idle()
            if (adapter.itemCount == count) return (0 until count).map { adapter.messageAt(it).message }
            Thread.sleep(10)
        }
        fail("listed ${adapter.itemCount} messages, expected $count")
        // fail always throws, but to Kotlin it returns Unit, so this throw only gives the function
        // a valid end for its List return type.
        throw AssertionError()
    }

    /** Types [prompt] and taps the prompt's end icon. */
    private fun send(prompt: String) {
        val input = activity.findViewById<TextInputLayout>(R.id.message_til)
        input.editText!!.setText(prompt)
        // The end icon is found by Material's own view id inside the TextInputLayout, because this
        // layout does not give it an id of its own.
        input.findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        idle()
    }

    /**
     * The !! throws if the position has no laid-out holder, so callers read chat first, which lays
     * the list out.
     */
    private fun row(position: Int) = chat.findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun aPromptIsAnsweredStoredAndShownAndTheSessionGoesOn() {
        send("weather in Copenhagen")
        // Two items: the prompt at 0 and the answer at 1.
        val first = awaitMessages(2)
        assertEquals("weather in Copenhagen", first[0])
        assertTrue(first[1], first[1].startsWith("Now in Copenhagen"))
        // A session id must exist after the first answer, because the follow-up below depends on
        // it.
        assertNotNull(chatStore(activity).sessionId)

        // The follow-up names no place: only the running session knows it.
        send("and tomorrow?")
        // Index 3 in order: [0] first prompt, [1] its answer, [2] the follow-up, [3] the
        // follow-up's answer.
        val answer = awaitMessages(4)[3]
        assertTrue(answer, answer.startsWith("Tomorrow in Copenhagen"))

        // The answer's data expands with units and weather icons.
        row(3).findViewById<View>(R.id.toggle).performClick()
        // row(3) is looked up again after the click instead of being kept, since the toggle may
        // rebind the row.
        idle()
        val data = row(3).findViewById<TextView>(R.id.data)
        assertEquals(View.VISIBLE, data.visibility)
        assertTrue(data.text.toString(), data.text.contains("°"))
        // The cast needs the data text to be a Spanned, and the weather icons show up as
        // ImageSpans inside it.
        assertTrue((data.text as Spanned).getSpans(0, data.text.length, ImageSpan::class.java).isNotEmpty())

        // A long press on the first answer must copy exactly its message text, first[1], to the
        // primary clip.
        row(1).performLongClick()
        assertEquals(first[1], (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .primaryClip!!.getItemAt(0).text)

        // A blank prompt asks for help instead.
        send(" ")
        // Adding a DialogFragment is committed asynchronously, so pending transactions are run
        // before the lookup by tag.
        activity.supportFragmentManager.executePendingTransactions()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("HelpDialog"))
        // Still 4: the blank prompt adds no message to the list.
        assertEquals(4, adapter.itemCount)

        // Visibility in the data comes in metres: miles in the US locale, metres under the metric system.
        fun visibility() = StringBuilder().also { WeatherFormatter(context).appendTree(it, JSONObject("{\"visibility\":10000}"), listOf()) }.toString()
        // 10000 m / 1609.344 m per mile = 6.2137, shown with two decimals as 6.21 under
        // Robolectric's default en-US locale.
        assertEquals("visibility: 6.21 mi\n", visibility())
        // commit() writes at once, unlike apply(), so the next formatter already sees METRIC.
        context.getSharedPreferences("ClockWidget", 0).edit().putString("measurement_system", "METRIC").commit()
        // The en-US locale groups thousands with a comma, so 10000 m shows as "10,000 m".
        assertEquals("visibility: 10,000 m\n", visibility())
    }

    @Test
    fun aSwipedMessageIsDeletedAndClearEmptiesTheChatOnceConfirmed() {
        // The page rebuilt on resume leaves the old page's list no longer listening.
        val left = adapter
        // Pausing and resuming rebuilds the chat page. From here, adapter reads the new page's
        // list.
        screen.pause().resume()
        val session = chatStore(activity)
        // Both saves run on the app's executor, off the main thread and in order, so the list must
        // show "one" before "two".
        session.application.executor.execute { session.savePrompt("one"); session.savePrompt("two") }
        assertEquals(listOf("one", "two"), awaitMessages(2))
        // The old page's adapter did not take in the two messages saved after the rebuild.
        assertEquals(0, left.itemCount)

        swipe(row(0))
        assertEquals(listOf("two"), awaitMessages(1))

        // Clear opens a confirmation dialog. The assertion after it shows that nothing is removed
        // until the positive button is pressed.
        activity.binding.topAppBar.menu.performIdentifierAction(R.id.clear, 0)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(1, adapter.itemCount)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Succeeds only once the list is empty after the confirmed clear.
        awaitMessages(0)
    }

    /** Drags the row most of the way across, as a finger does. */
    private fun swipe(view: View) {
        // Every event shares this down time, as the events of one gesture must.
        val time = SystemClock.uptimeMillis()
        val y = view.top + view.height / 2f
        // MotionEvent.obtain takes the down time, event time, action, x, y and meta state, and the
        // event goes to the RecyclerView like real touch input.
        fun touch(action: Int, x: Float, at: Long) = MotionEvent.obtain(time, time + at, action, x, y, 0).also {
            chat.dispatchTouchEvent(it)
        }
        touch(MotionEvent.ACTION_DOWN, 900f, 0)
        // Ten moves of 80 px every 10 ms take x from 900 to 100. That is 800 of the 1000 px
        // laid-out width, moving toward the start.
        for (step in 1..10) touch(MotionEvent.ACTION_MOVE, 900f - step * 80, step * 10L)
        touch(MotionEvent.ACTION_UP, 100f, 110)
        // Turns the looper's clock a full second, so the swipe animation and the removal that
        // follows can finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
