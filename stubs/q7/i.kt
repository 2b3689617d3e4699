// Stand-in for a machine name of Kotlin's Iterable.first().
package q7

object i {
    fun d0(iterable: Iterable<*>): Any? = iterable.first()
}
