// Stand-in for a machine name of appcompat's MenuBuilder.Callback: g is told of a picked item, d of a menu mode change.
package m

import android.view.MenuItem

interface i {
    fun g(menu: k_2, item: MenuItem): Boolean

    fun d(menu: k_2)
}
