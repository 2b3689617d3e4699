package databinding

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView

/** The weather screen's views (R.layout.weather_activity), looked up by WeatherDetailsActivity. */
class WeatherActivityBinding(
    val root: CoordinatorLayout,
    val adViewContainer: FrameLayout,
    val bottomNavigation: BottomNavigationView,
    val content: FrameLayout,
    val errorMessage: TextView,
    val settings: Button,
    val topAppBar: MaterialToolbar,
    val weatherError: ConstraintLayout,
) {
    /** The app bar around the toolbar, and the bar of ad and navigation at the bottom. */
    val appBar: View get() = topAppBar.parent as View
    val bottomBar: View get() = bottomNavigation.parent as View
}
