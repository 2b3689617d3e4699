// Hand-on of a machine name for Room's InvalidationTracker, taking the table maps untyped as generated code passes them.
package x1

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase

@Suppress("UNCHECKED_CAST")
class h_2(database: RoomDatabase, shadowTablesMap: Map<*, *>, viewTables: Map<*, *>, vararg tableNames: String) :
    InvalidationTracker(database, shadowTablesMap as Map<String, String>, viewTables as Map<String, Set<String>>, *tableNames)
