// Stand-in for a dependency-injection Provider.
package widgets

interface StoreProvider {
    fun get(): Any?
}
