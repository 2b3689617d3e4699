// Stand-in for a machine name of a dependency-injection Provider.
package w3

interface b_2 {
    fun get(): Any
}
