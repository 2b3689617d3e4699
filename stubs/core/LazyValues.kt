// Hands the copied code's lazy() call on to the Kotlin standard library.
package core

object LazyValues {
    fun <T> lazyOf(initializer: () -> T): Lazy<T> = lazy(initializer)
}
