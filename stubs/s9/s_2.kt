// Stand-in for a machine name of okio's BufferedSink: hands on to an okio.BufferedSink.
package s9

import java.io.Closeable
import okio.BufferedSink

class s_2(private val sink: BufferedSink) : Closeable {
    /** The sink's own buffer. */
    val n = g_2(sink.buffer)

    fun f(): s_2 = apply { sink.emitCompleteSegments() }

    override fun close() = sink.close()
}
