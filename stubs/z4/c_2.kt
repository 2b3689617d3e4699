// Stand-in for a machine name of Material's NavigationView listener that is told the drawer closed.
package z4

import com.google.android.material.navigation.NavigationView

interface c_2 {
    fun c(view: NavigationView)
}
