package omid

import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.navigation.NavigationView

/** View binding of clock_widget_configure_activity: the drawer, its navigation menu and the page frame. */
class ActivityBinding(
    @JvmField val root: DrawerLayout,
    @JvmField val adViewContainer: FrameLayout,
    @JvmField val content: FrameLayout,
    @JvmField val contentContainer: LinearLayout,
    @JvmField val drawerLayout: DrawerLayout,
    @JvmField val navigationView: NavigationView,
    @JvmField val topAppBar: MaterialToolbar
)
