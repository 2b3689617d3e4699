// Stand-in for a machine name of okio's Source, reading into the Buffer stand-in.
package s9

import java.io.Closeable

interface y_2 : Closeable {
    fun read(sink: g_2, byteCount: Long): Long

    fun timeout(): okio.Timeout

    override fun close()
}
