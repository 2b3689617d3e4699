// Stand-in for Google data transport's query of the transport contexts that have events: the stand-in store holds none.
package app.eventstore

import android.database.sqlite.SQLiteDatabase

class ContextsQuery(val kind: Int) {
    fun apply(db: SQLiteDatabase): List<Any> = emptyList()
}
