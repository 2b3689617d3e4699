/*
 * Forwards the newly selected tab's index to DailyForecastAdapter.showTab; unselecting or
 * reselecting a tab leaves the shown list as it is.
 */
package weatherview

import com.google.android.material.tabs.TabLayout

/** The forecast page's tabs: the hourly list or the days. */
class TabSelectedListener(private val adapter: DailyForecastAdapter) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) = adapter.showTab(tab.position)

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
