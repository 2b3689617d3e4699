package app.weather

import android.view.MenuItem
import com.google.android.material.navigation.NavigationBarView
import dk.zalredor.clockwidget.weather.WeatherDetailsActivity

/** The weather screen's bottom navigation listener: [n] shows the picked page and queues its fetch. */
class f0_2(@JvmField val n: WeatherDetailsActivity) : NavigationBarView.OnItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        n.selectItem(item.itemId)
        n.openDetails(item.itemId)
        return true
    }
}
