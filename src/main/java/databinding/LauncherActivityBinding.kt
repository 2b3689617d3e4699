package databinding

import android.view.View

/**
 * The launcher screen's views, filled in by ClockWidgetLauncherActivity from
 * R.layout.clock_widget_launcher_activity.
 */
class LauncherActivityBinding {
    var root: View? = null
    var adViewContainer: View? = null
    var content: View? = null
    var contentContainer: View? = null
    var topAppBar: View? = null

    // The window-insets handler reads the same views under these names.
    val toolbar get() = topAppBar
    val contentLayout get() = contentContainer
}
