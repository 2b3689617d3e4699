// Stand-in: Kotlin's linkedMapOf under a machine name, for the Java palette table.
package collections

object CollectionUtils {
    /** The table's entries are raw in Java, so the map's types come from where it is assigned. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <K, V> linkedMapOf(vararg entries: Map.Entry<*, *>): LinkedHashMap<K, V> =
        kotlin.collections.linkedMapOf(*entries.map { it.key as K to it.value as V }.toTypedArray())
}
