// Stand-in for a machine name of Kotlin's suspending block type (a Function1 of a Continuation once compiled).
package functions

typealias Function1<R> = suspend () -> R
