// Stand-in for a machine name of Kotlin's Unit, the empty value.
package h9

object c_2 {
    @JvmField val i: Any? = null
}
