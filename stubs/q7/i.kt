// Stand-in for a machine name of Kotlin's collection functions: Iterable.first() and toList().
package q7

object i {
    fun d0(iterable: Iterable<*>): Any? = iterable.first()

    fun o0(iterable: Iterable<*>): List<Any?> = iterable.toList()
}
