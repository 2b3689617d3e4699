// Stand-in for a machine name of a kotlinx.coroutines completion handler.
package g3

fun interface h_2 {
    fun invoke(cause: Throwable?)
}
