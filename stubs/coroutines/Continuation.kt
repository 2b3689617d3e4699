// Stand-in for a machine name of Kotlin's Continuation.
package coroutines

typealias Continuation = kotlin.coroutines.Continuation<Any?>
