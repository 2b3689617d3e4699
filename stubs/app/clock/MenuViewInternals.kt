// Stand-in for the private state of served Material and appcompat views that the copied callbacks read (SwipeDismissBehavior, BottomNavigationView, ActionMenuView, Toolbar); what the views keep to themselves is read where it has one field, and reported as none otherwise.
package app.clock

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import java.util.concurrent.CopyOnWriteArrayList

private fun Any.privateField(owner: Class<*>, name: String): Any? =
    owner.getDeclaredField(name).apply { isAccessible = true }.get(this)

/** Whether the view may be swiped away. */
fun SwipeDismissBehavior<*>.w(view: android.view.View): Boolean = canSwipeDismissView(view)

/** The swipe direction. */
val SwipeDismissBehavior<*>.q: Int get() = privateField(SwipeDismissBehavior::class.java, "swipeDirection") as Int

/** The dismiss listener, when it is a TaggedHolder. */
val SwipeDismissBehavior<*>.n: TaggedHolder? get() = listener as Any? as? TaggedHolder

/** The item selected listener. */
val BottomNavigationView.q: Any? get() = privateField(NavigationBarView::class.java, "selectedListener")

/** The menu callback (none reported). */
val ActionMenuView.G: m.i? get() = null

/** The item click listener (none reported). */
val ActionMenuView.L: Any? get() = null

/** The menu host, whose o lists the menu providers (none reported). */
class MenuHost {
    @JvmField val o = CopyOnWriteArrayList<Any>()
}

/**
 * Each read gives a new, empty host, so a provider added to its o is lost; Toolbar's own menu host
 * keeps its providers.
 */
val Toolbar.S: MenuHost get() = MenuHost()

/** The menu item click listener (none reported). */
val Toolbar.U: Toolbar.OnMenuItemClickListener? get() = null
