// Hands the copied code's name for a coroutine continuation on to the Kotlin standard library.
package coroutines

import kotlin.coroutines.Continuation

typealias Resumable = Continuation<Any?>
