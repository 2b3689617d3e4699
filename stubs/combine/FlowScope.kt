// Stand-in for kotlinx.coroutines' flow coroutine scope: the caller's continuation and its context.
package combine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class FlowScope(val continuation: Continuation<Any?>, val context: CoroutineContext)
