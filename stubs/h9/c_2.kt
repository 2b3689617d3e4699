// Stand-in for a machine name of a library's empty value.
package h9

object c_2 {
    @JvmField val i: Any? = null
}
