// Stand-in for kotlinx.coroutines' flow coroutine scope: the caller's continuation and its context.
package combine

import coroutines.Resumable
import kotlin.coroutines.CoroutineContext

class FlowScope(val continuation: Resumable, val context: CoroutineContext)
