// Hands the copied code's names for kotlinx.coroutines' Job and Deferred on to kotlinx.coroutines.
package app.coroutines

typealias CoroutineJob = kotlinx.coroutines.Job

typealias DeferredJob = kotlinx.coroutines.Deferred<Any?>
