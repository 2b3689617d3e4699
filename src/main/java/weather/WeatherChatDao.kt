/*
 * Storage contract for chat messages: reading returns LiveData to observe, while the three writes
 * take a single message or none and return nothing.
 */
package weather

import androidx.lifecycle.LiveData
import app.weather.WeatherChatMessage

/** The chat history: listed oldest first, stored and removed one message at a time or all at once. */
interface WeatherChatDao {
    fun getSelectedMessages(): LiveData<List<WeatherChatMessage>>

    fun insert(message: WeatherChatMessage)

    fun delete(message: WeatherChatMessage)

    fun clear()
}
