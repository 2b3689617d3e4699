// Stand-in for NavigationView's private state that the copied drawer listener reads (presenter J, pending size F/E, re-layout g): the served view keeps it to itself, so none is reported.
package app.clock

import com.google.android.material.navigation.NavigationView

/** The menu presenter: m is its listener (none), o the view it serves. */
class NavigationPresenter(@JvmField val o: NavigationView) {
    @JvmField val m: Any? = null
}

val NavigationView.J: NavigationPresenter get() = NavigationPresenter(this)

val NavigationView.F: Boolean get() = false

/**
 * A set value is dropped, so reads always give 0.
 */
var NavigationView.E: Int
    get() = 0
    set(value) {}

fun NavigationView.g(width: Int, height: Int) = requestLayout()
