// Stand-in: kotlinx.serialization's default Json decoding under machine names.
package b9

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json

object c_2 {
    object d {
        fun <T> a(string: String, deserializer: DeserializationStrategy<T>): T =
            Json.decodeFromString(deserializer, string)
    }
}
