/*
 * A one-shot handoff: the latch counts down from one, so it opens once and then stays open.
 */
package app.weather

import androidx.work.ListenableWorker
import java.util.concurrent.CountDownLatch

/**
 * A worker's result handed over from the thread that finishes the fetch: [result] is set, then
 * [latch] counted down, and [get] waits for that.
 */
class ResultFuture(@Volatile var result: ListenableWorker.Result) {
    val latch = CountDownLatch(1)

    /** The same latch, under the name LocationCompleteListener uses. */
    val status get() = latch

    fun get(): ListenableWorker.Result {
        // Waits with no timeout. Once the latch is open, later calls return at once with the
        // current result.
        latch.await()
        return result
    }
}
