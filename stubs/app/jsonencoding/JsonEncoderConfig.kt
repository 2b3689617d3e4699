// Stand-in for Firebase encoders' JSON data encoder configuration.
package app.jsonencoding

class JsonEncoderConfig(
    val objectEncoders: Map<Class<*>, Any>,
    val valueEncoders: Map<Class<*>, Any>,
    val fallbackEncoder: Any?,
    val ignoreNullValues: Boolean,
)
