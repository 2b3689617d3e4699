// Stand-in for a Vungle ad SDK task, as the TaskRunnable kinds beside it (3 to 8) are, that takes a map of values: it keeps them.
package app.maps

class MapTaskHandler {
    val values = HashMap<Any?, Any?>()

    companion object {
        fun applyValues(handler: MapTaskHandler, values: HashMap<*, *>) = handler.values.putAll(values)
    }
}
