// Stand-in for a machine name of Room's observer wrapper: the observer, its table ids and names, and its one-table set.
package x1

import androidx.room.InvalidationTracker

class m_2(val a: Target, val b: IntArray, val c: Array<String>) {
    /** The set handed on when the observer watches a single table. */
    val d: Set<String> = if (c.size == 1) setOf(c[0]) else emptySet()

    /** The observer under the compiled name of its callback. */
    class Target(private val observer: InvalidationTracker.Observer) {
        fun a(tables: Set<String>) = observer.onInvalidated(tables)
    }
}
