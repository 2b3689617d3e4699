// Stand-in for a machine name of a library callback told a(state) when a banner is dismissed.
package j5

fun interface i {
    fun a(state: Int)
}
