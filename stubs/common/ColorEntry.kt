// Stand-in: Kotlin's Pair under machine names, as a map entry for the Java palette table.
package common

/** A name and its value, name first. */
class ColorEntry<K, V>(override val key: K, override val value: V) : Map.Entry<K, V>

object ColorEntries {
    /** The same entry with the value first. */
    @JvmStatic
    fun <K, V> entry(value: V, key: K) = ColorEntry(key, value)
}
