// Hands the copied code's name for Kotlin's Unit on to the standard library.
package core

object VoidResult {
    @JvmField
    val INSTANCE = Unit
}
