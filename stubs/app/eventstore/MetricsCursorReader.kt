// Stand-in for Google data transport's reader of dropped-event rows: counts by log source into droppedCounts.
package app.eventstore

import android.database.Cursor
import app.metrics.ClientMetrics

class MetricsCursorReader(
    val store: SqliteEventStore,
    val droppedCounts: HashMap<Any?, Any?>,
    val builder: Any,
    val kind: Int,
) {
    fun apply(cursor: Cursor): ClientMetrics {
        while (cursor.moveToNext()) {
            val source = cursor.getString(0)
            // Column 1, the drop reason, is not read, so one source's counts under all reasons add
            // into one total.
            droppedCounts[source] = ((droppedCounts[source] as Long?) ?: 0L) + cursor.getLong(2)
        }
        return ClientMetrics(droppedCounts)
    }
}
