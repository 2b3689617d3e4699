// Stand-in for Google data transport's SQLite event store: its database, clock and clean-up age; dropped events are not recorded.
package app.eventstore

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.metrics.DropReason

class SqliteEventStore(private val db: SQLiteDatabase, val config: Config) {
    class Config(val cleanUpAgeMillis: Long)

    object Clock {
        fun currentTime() = System.currentTimeMillis()
    }

    val clock = Clock

    fun database() = db

    fun recordDroppedEvents(count: Long, reason: DropReason, logSource: String) = Unit

    /** Runs [query] in one transaction. */
    fun inTransaction(query: ContextsQuery): Any? {
        db.beginTransaction()
        try {
            return query.apply(db).also { db.setTransactionSuccessful() }
        } finally {
            db.endTransaction()
        }
    }

    companion object {
        /** Reads [cursor] with [reader] and closes it. */
        fun tryWithCursor(cursor: Cursor, reader: MetricsCursorReader): Any? = cursor.use { reader.apply(it) }
    }
}
