// Hand-on of a machine name for Room's InvalidationTracker, taking the table maps untyped as generated code passes them, with the observer map (c) and its lock (d) the compiled notifier reads.
package x1

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import java.util.concurrent.locks.ReentrantLock

@Suppress("UNCHECKED_CAST")
class h_2(database: RoomDatabase, shadowTablesMap: Map<*, *>, viewTables: Map<*, *>, vararg tableNames: String) :
    InvalidationTracker(database, shadowTablesMap as Map<String, String>, viewTables as Map<String, Set<String>>, *tableNames) {
    /**
     * Room's own addObserver never fills this map.
     */
    val c = LinkedHashMap<InvalidationTracker.Observer, m_2>()
    val d = ReentrantLock()
}
