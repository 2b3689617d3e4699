// Stand-in for a dependency-injection Provider.
package units

interface LazyProvider {
    fun get(): Any?
}
