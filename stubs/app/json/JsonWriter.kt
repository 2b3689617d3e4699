// Stand-in for kotlinx.serialization's internal JSON composer: writes plain and quoted text to a JsonSink.
package app.json

open class JsonWriter(val sink: JsonSink) {
    fun write(value: String) {
        sink.write(value)
    }

    open fun writeString(value: String) {
        sink.writeQuoted(value)
    }
}
