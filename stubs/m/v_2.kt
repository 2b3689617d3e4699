// Stand-in for a machine name of appcompat's MenuPresenter.Callback.
package m

import androidx.appcompat.view.menu.MenuBuilder

interface v_2 {
    /** Called when a submenu opens; true if the callback handled it. */
    fun e(menu: MenuBuilder): Boolean

    /** Called when a menu closes. */
    fun a(menu: MenuBuilder, allMenusAreClosing: Boolean)
}
