// Stand-in for a machine name of a library interface of two capability queries.
package n

interface p_2 {
    fun c(): Boolean

    fun j(): Boolean
}
