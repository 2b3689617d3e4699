// Stand-in for a machine name of appcompat's MenuBuilder.Callback: g is told of a picked item, d of a menu mode change.
package m

import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder

interface i {
    fun g(menu: MenuBuilder, item: MenuItem): Boolean

    fun d(menu: MenuBuilder)
}
