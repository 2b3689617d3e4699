// Stand-in for a machine name of Kotlin's collection functions: first() and toList().
package q7

object i {
    fun d0(iterable: Iterable<*>): Any? = iterable.first()

    fun d0(array: IntArray): Any? = array.first()

    fun o0(iterable: Iterable<*>): List<Any?> = iterable.toList()
}
