/*
 * Reads build a new list on each query, oldest first. Inserts and deletes go to WeatherChatWriter
 * with kind 0 or 1, and clear runs a single DELETE, all through DatabaseHelpers.performBlocking.
 */
package app.weather

import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.sqlite.execSQL
import app.support.DatabaseHelpers
import weather.WeatherChatDao

/**
 * WeatherChatDao's generated code, written by hand: writes run in a blocking transaction, and the
 * list is Room's LiveData, queried again whenever the invalidation tracker sees weather_chat change.
 */
class WeatherChatDaoImpl(val database: RoomDatabase) : WeatherChatDao {
    /**
     * false means the query is not wrapped in a transaction.
     */
    override fun getSelectedMessages(): LiveData<List<WeatherChatMessage>> =
        database.invalidationTracker.createLiveData(arrayOf("weather_chat"), false) { _connection ->
            // uid breaks the tie when a prompt and its answer share a timestamp.
            _connection.prepare("SELECT `uid`,`answer`,`timestamp`,`message`,`data` FROM `weather_chat` ORDER BY `timestamp`, `uid`").use { _stmt ->
                val _result = ArrayList<WeatherChatMessage>()
                while (_stmt.step()) {
                    // Only column 4, data, is nullable; the schema declares the other columns NOT
                    // NULL, so they are read directly.
                    val _data = if (_stmt.isNull(4)) null else _stmt.getText(4)
                    // answer is stored as an integer and any nonzero value reads as true, so 1 is
                    // an answer and 0 a prompt, as ChatMessageSaveTask writes them.
                    _result.add(WeatherChatMessage(_stmt.getLong(0), _stmt.getLong(1) != 0L, _stmt.getLong(2), _stmt.getText(3), _data))
                }
                _result
            }
        }

    override fun insert(message: WeatherChatMessage) = DatabaseHelpers.performBlocking(database, WeatherChatWriter(this, message, 0))

    override fun delete(message: WeatherChatMessage) = DatabaseHelpers.performBlocking(database, WeatherChatWriter(this, message, 1))

    /**
     * Removing every row changes weather_chat, so the tracker runs the list query again, and it
     * then returns an empty list.
     */
    override fun clear() = DatabaseHelpers.performBlocking(database) { it.execSQL("DELETE FROM `weather_chat`") }
}
