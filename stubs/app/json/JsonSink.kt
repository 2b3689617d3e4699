// Stand-in for kotlinx.serialization's internal JSON text writer: collects the output in a StringBuilder.
package app.json

class JsonSink {
    val builder = StringBuilder()

    fun write(text: String) {
        builder.append(text)
    }

    fun writeQuoted(text: String) {
        StringEscaper.writeEscaped(text, builder)
    }

    override fun toString(): String = builder.toString()
}
