// Stand-in for the completion handler of Deferred.asListenableFuture: hands the Deferred's outcome to the future's completer.
package app.completion

import kotlinx.coroutines.Job
import kotlinx.coroutines.Deferred
import androidx.concurrent.futures.CallbackToFutureAdapter
import kotlinx.coroutines.ExperimentalCoroutinesApi
import java.util.concurrent.CancellationException

class CompletionCallback(val kind: Int, val completer: CallbackToFutureAdapter.Completer<Any?>, val job: Job) : (Throwable?) -> Unit {
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(cause: Throwable?) {
        when (cause) {
            null -> completer.set((job as Deferred<Any?>).getCompleted())
            is CancellationException -> completer.setCancelled()
            else -> completer.setException(cause)
        }
    }
}
