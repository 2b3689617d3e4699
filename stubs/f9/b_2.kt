// Stand-in for a machine name of OkHttp's Util.discard: reads a source to its end within a time limit.
package f9

import java.io.InterruptedIOException
import java.util.concurrent.TimeUnit
import s9.g_2
import s9.y_2

object b_2 {
    /** Returns true if [source] was read to its end within [timeoutMillis]. */
    fun s(source: y_2, timeoutMillis: Int): Boolean {
        val timeout = source.timeout()
        val hadDeadline = timeout.hasDeadline()
        val deadline = if (hadDeadline) timeout.deadlineNanoTime() else 0L
        // OkHttp keeps an earlier, sooner deadline; this stub always replaces it.
        timeout.deadline(timeoutMillis.toLong(), TimeUnit.MILLISECONDS)
        return try {
            val skipBuffer = g_2()
            while (source.read(skipBuffer, 8192) != -1L) skipBuffer.buffer.clear()
            true
        } catch (e: InterruptedIOException) {
            false
        } finally {
            if (hadDeadline) timeout.deadlineNanoTime(deadline) else timeout.clearDeadline()
        }
    }
}
