// Stand-in for a library's task that takes a map of values: it keeps them.
package app.maps

class MapTaskHandler {
    val values = HashMap<Any?, Any?>()

    companion object {
        fun applyValues(handler: MapTaskHandler, values: HashMap<*, *>) = handler.values.putAll(values)
    }
}
