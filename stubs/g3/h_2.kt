// Stand-in for a machine name of kotlinx.coroutines' CompletionHandler: the (cause) -> Unit handler that Job.invokeOnCompletion takes.
package g3

fun interface h_2 {
    fun invoke(cause: Throwable?)
}
