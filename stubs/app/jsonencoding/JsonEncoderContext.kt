// Stand-in for Firebase encoders' JSON encoder context: it writes each added value as a JSON string.
package app.jsonencoding

import android.util.JsonWriter
import java.io.Writer

class JsonEncoderContext(
    writer: Writer,
    val objectEncoders: Map<Class<*>, Any>,
    val valueEncoders: Map<Class<*>, Any>,
    val fallbackEncoder: Any?,
    val ignoreNullValues: Boolean,
) {
    val jsonWriter = JsonWriter(writer)

    fun add(value: Any?): JsonEncoderContext {
        // The encoder maps are never consulted, and a null value goes out as JSON null.
        jsonWriter.value(value?.toString())
        return this
    }

    fun close() = jsonWriter.flush()
}
