// Hands the copied code's name for a three-argument function on to the Kotlin standard library.
package functions

typealias TriFunction = Function3<Any?, Any?, Any?, Any?>
