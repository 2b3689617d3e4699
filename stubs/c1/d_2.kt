// Stand-in for a machine name of DrawerLayout's DrawerListener: a is told the drawer opened, b that it closed.
package c1

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout

interface d_2 : DrawerLayout.DrawerListener {
    fun a(view: View)

    fun b(view: View)

    override fun onDrawerOpened(drawerView: View) = a(drawerView)

    override fun onDrawerClosed(drawerView: View) = b(drawerView)

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}

    override fun onDrawerStateChanged(newState: Int) {}
}
