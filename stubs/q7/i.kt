// Stand-in for a machine name of Kotlin's Iterable.first() and IntArray.first().
package q7

object i {
    fun d0(iterable: Iterable<*>): Any? = iterable.first()

    fun d0(array: IntArray): Any? = array.first()
}
