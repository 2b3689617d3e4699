// Stand-in for Firebase encoders' stream context: the output stream and the registered encoders.
package encoding

import encoders.ObjectEncoder
import java.io.OutputStream

class StreamEncoder(
    val output: OutputStream,
    val objectEncoders: Map<Any?, Any?>,
    val valueEncoders: Map<Any?, Any?>,
    val fallbackEncoder: ObjectEncoder,
)
