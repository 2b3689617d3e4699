// Stand-in for Firebase encoders' Encoder: writes one value into an encoder context.
package encoders

import encoding.StreamEncoder

interface ValueEncoder {
    fun encode(value: Any?, context: StreamEncoder)
}
