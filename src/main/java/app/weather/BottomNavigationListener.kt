/*
 * Hands each bottom-navigation pick to the weather screen: the page is shown first, then its
 * details are opened.
 */
package app.weather

import android.view.MenuItem
import com.google.android.material.navigation.NavigationBarView
import dk.zalredor.clockwidget.weather.WeatherDetailsActivity

/** The weather screen's bottom navigation listener: [activity] shows the picked page and queues its fetch. */
class BottomNavigationListener(@JvmField val activity: WeatherDetailsActivity) : NavigationBarView.OnItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        activity.selectItem(item.itemId)
        activity.openDetails(item.itemId)
        // Returning true lets the bar show the item as selected.
        return true
    }
}
