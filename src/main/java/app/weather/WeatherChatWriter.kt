/*
 * Runs a single write against the weather_chat table on a given SQLite connection and is invoked
 * as a function. Insert binds every column of the message, while delete removes the row matching
 * the message's uid.
 */
package app.weather

import androidx.sqlite.SQLiteConnection

// operation 0 inserts the chat message, any other value deletes it
class WeatherChatWriter(dao: WeatherChatDaoImpl, val chat: WeatherChatMessage?, val operation: Int) : Function1<SQLiteConnection, Unit> {
    override fun invoke(_connection: SQLiteConnection) {
        when (operation) {
            0 -> {
                // The insert path requires a message and throws NullPointerException when chat is
                // null.
                val entity = chat!!
                // nullif turns a uid of 0 into NULL, e.g. uid 0 is stored as NULL and uid 7 as 7.
                // OR ABORT makes a conflicting row fail the statement and throw from step().
                val _stmt = _connection.prepare("INSERT OR ABORT INTO `weather_chat` (`uid`,`answer`,`timestamp`,`message`,`data`) VALUES (nullif(?, 0),?,?,?,?)")
                try {
                    val _tmp = entity.uid
                    _stmt.bindLong(1, _tmp)
                    // The answer flag is stored as 1 or 0, and a null data field is bound as SQL
                    // NULL.
                    val _tmp_1 = if (entity.answer) 1L else 0L
                    _stmt.bindLong(2, _tmp_1)
                    val _tmp_2 = entity.timestamp
                    _stmt.bindLong(3, _tmp_2)
                    val _tmp_3 = entity.message
                    _stmt.bindText(4, _tmp_3)
                    val _tmp_4 = entity.data
                    if (_tmp_4 == null) {
                        _stmt.bindNull(5)
                    } else {
                        _stmt.bindText(5, _tmp_4)
                    }
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            }
            else -> {
                val entity = chat
                // With no message the delete path does nothing.
                if (entity != null) {
                    val _stmt = _connection.prepare("DELETE FROM `weather_chat` WHERE `uid` = ?")
                    try {
                        val _tmp = entity.uid
                        _stmt.bindLong(1, _tmp)
                        _stmt.step()
                    } finally {
                        _stmt.close()
                    }
                    _connection.prepare("SELECT changes()").use { _stmt ->
                        _stmt.step()
                        _stmt.getLong(0)
                    }
                }
            }
        }
    }
}
