// Hand-on of a machine name for Room's DBUtil blocking helpers.
package app.support

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import androidx.room.util.performBlocking as roomPerformBlocking

object DatabaseHelpers {
    /** Runs block on the writer connection inside a transaction, blocking the calling thread. */
    fun <R> performBlocking(database: RoomDatabase, block: (SQLiteConnection) -> R): R =
        roomPerformBlocking(database, false, true, block)
}
