// Stand-in for a dependency-injection Provider.
package inject

interface InstanceProvider {
    fun get(): Any
}
