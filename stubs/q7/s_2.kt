// Hand-on of a machine name for Kotlin's empty set.
package q7

object s_2 {
    val m: Set<String> = emptySet()
}
