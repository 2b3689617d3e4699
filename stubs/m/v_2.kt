// Stand-in for a machine name of appcompat's MenuPresenter.Callback.
package m

interface v_2 {
    /** Called when a submenu opens; true if the callback handled it. */
    fun e(menu: k_2): Boolean

    /** Called when a menu closes. */
    fun a(menu: k_2, allMenusAreClosing: Boolean)
}
