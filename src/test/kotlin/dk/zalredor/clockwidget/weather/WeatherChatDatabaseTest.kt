/*
 * Checks the Room WeatherChatDatabase through its chatDao: insert, the LiveData from
 * getSelectedMessages, delete and clear. allowMainThreadQueries lets the test call the DAO
 * directly. The observed list arrives on the main looper, which awaitMessages idles up to 500
 * times, 10 ms apart, until the messages match in order.
 */
package dk.zalredor.clockwidget.weather

import android.os.Looper
import androidx.room.Room
import app.weather.WeatherChatMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The chat's storage: the database the container builds keeps the messages, lists them in order and lets them go. */
@RunWith(RobolectricTestRunner::class)
class WeatherChatDatabaseTest {
    @Test
    fun storedMessagesAreListedInOrderThenDeletedAndCleared() {
        val database = Room.databaseBuilder(RuntimeEnvironment.getApplication(), WeatherChatDatabase::class.java, "weather_chat")
            .allowMainThreadQueries()
            .build()
        val dao = database.chatDao()
        var shown: List<WeatherChatMessage>? = null
        // observeForever needs no lifecycle owner, so the list keeps updating for as long as the
        // test runs.
        dao.getSelectedMessages().observeForever { shown = it }
        // Room queries on its own threads and posts to the main looper: wait until the list shows what is expected.
        fun awaitMessages(vararg expected: String): List<WeatherChatMessage> {
            repeat(500) {
                shadowOf(Looper.getMainLooper()).idle()
                shown?.let { if (it.map { m -> m.message } == expected.toList()) return it }
                Thread.sleep(10)
            }
            // fail always throws, and the throw after it only gives the function the Nothing type
            // the compiler needs.
            fail("listed ${shown?.map { it.message }}, expected ${expected.toList()}")
            throw AssertionError()
        }

        // A prompt and its answer in the same millisecond still list prompt first.
        dao.insert(WeatherChatMessage(0, false, 1_000L, "Rain tomorrow?", null))
        dao.insert(WeatherChatMessage(0, true, 1_000L, "Light rain", "{\"rain\":1.2}"))
        val listed = awaitMessages("Rain tomorrow?", "Light rain")
        assertEquals(listOf(false, true), listed.map { it.answer })
        assertEquals("{\"rain\":1.2}", listed[1].data)

        // Deletes the row as the query returned it, with its stored key.
        dao.delete(listed[0])
        awaitMessages("Light rain")
        dao.clear()
        awaitMessages()
        database.close()
    }
}
