// Stand-in for kotlinx.serialization's internal JSON exception base: a SerializationException.
package app.json

import kotlinx.serialization.SerializationException

open class JsonBaseException(message: String?) : SerializationException(message)
