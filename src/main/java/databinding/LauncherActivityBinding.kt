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
}
