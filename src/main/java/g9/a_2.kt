/*
 * Wraps source n so that each chunk read into the sink is also copied into p's buffer n, after
 * which p.f() is called. Flag m makes sure that only one of p.close() at end of stream or o.a() on
 * failure runs, and only once, across read and close.
 */
package g9

import java.io.IOException
import okio.Timeout
import s9.s_2
import s9.y_2

class a_2(
    val n: s9.i,
    val o: e9.g_2,
    val p: s_2
) : y_2 {
    /**
     * Set once the end of stream or a failure has been handled; close checks it first.
     */
    var m = false

    override fun read(sink: s9.g_2, byteCount: Long): Long {
        val bytesRead: Long
        try {
            bytesRead = n.read(sink, byteCount)
        } catch (e: IOException) {
            if (!m) {
                m = true
                o.a()
            }
            throw e
        }
        if (bytesRead == -1L) {
            if (!m) {
                m = true
                p.close()
            }
            return -1L
        }
        // Copy the bytes just read into the sink's buffer as well
        sink.f(p.n, sink.n - bytesRead, bytesRead)
        p.f()
        return bytesRead
    }

    override fun timeout(): Timeout {
        return n.timeout()
    }

    override fun close() {
        if (!m) {
            val discarded = try {
                f9.b_2.s(this, 100)
            } catch (e: IOException) {
                false
            }
            // Only a false result or an IOException from f9.b_2.s leads close to mark the source
            // done and call o.a().
            if (!discarded) {
                m = true
                o.a()
            }
        }
        n.close()
    }
}
