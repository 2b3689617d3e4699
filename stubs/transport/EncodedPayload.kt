// Stand-in for Google data transport's encoded payload: the encoding and the bytes.
package transport

import transportapi.PayloadEncoding

class EncodedPayload(val encoding: PayloadEncoding, val bytes: ByteArray)
