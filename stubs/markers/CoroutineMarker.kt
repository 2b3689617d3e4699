// Hands the copied code's COROUTINE_SUSPENDED on to the Kotlin standard library.
package markers

object CoroutineMarker {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
