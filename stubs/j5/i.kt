// Stand-in for a machine name of Material's BaseTransientBottomBar (Snackbar's base), told a(state) when a banner is dismissed.
package j5

fun interface i {
    fun a(state: Int)
}
