// Stand-in for an ad SDK's one-value callback.
package app.functions

fun interface Callback {
    fun invoke(value: Any?)
}
