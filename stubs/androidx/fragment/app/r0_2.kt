// Stand-in for a machine name of a MenuHostHelper entry: a is the menu provider, o(item) lets it handle a picked item.
package androidx.fragment.app

import android.view.MenuItem

class r0_2(@JvmField val a: Provider) {
    fun interface Provider {
        fun o(item: MenuItem): Boolean
    }
}
