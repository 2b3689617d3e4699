// Stand-in for Google data transport's SQLite event store: hands out its database.
package eventstore

import android.database.sqlite.SQLiteDatabase

class EventStore(private val database: SQLiteDatabase) : EventStorage {
    fun getDatabase(): SQLiteDatabase = database
}
