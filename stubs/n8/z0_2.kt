// Hand-on of a machine name for a kotlinx.coroutines job: l(cause) cancels it for that cause.
package n8

import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException

class z0_2(val job: Job) {
    fun l(cause: Throwable) = job.cancel(CancellationException(cause.message).apply { initCause(cause) })
}
