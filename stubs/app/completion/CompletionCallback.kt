// Stand-in for the completion handler of Deferred.asListenableFuture: hands the Deferred's outcome to the future's completer.
package app.completion

import app.coroutines.CoroutineJob
import app.coroutines.DeferredJob
import app.futures.FutureCompleter
import kotlinx.coroutines.ExperimentalCoroutinesApi
import java.util.concurrent.CancellationException

class CompletionCallback(val kind: Int, val completer: FutureCompleter, val job: CoroutineJob) : (Throwable?) -> Unit {
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(cause: Throwable?) {
        when (cause) {
            null -> completer.set((job as DeferredJob).getCompleted())
            is CancellationException -> completer.setCancelled()
            else -> completer.setException(cause)
        }
    }
}
