// Stand-in for a dependency-injection Provider.
package providers

interface ProviderHandle {
    fun get(): Any?
}
