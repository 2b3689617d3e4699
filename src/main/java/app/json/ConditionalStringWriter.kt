/*
 * Sends string values through the base writer's writeString when quoted is true, and otherwise
 * writes them raw with write.
 */
package app.json

class ConditionalStringWriter(sink: JsonSink, val quoted: Boolean) : JsonWriter(sink) {
    override fun writeString(value: String) {
        if (quoted) {
            super.writeString(value)
        } else {
            write(value)
        }
    }
}
