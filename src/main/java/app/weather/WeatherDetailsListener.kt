package app.weather

import android.view.MenuItem
import android.view.View
import dk.zalredor.clockwidget.settings.WidgetPreferences as WidgetSettings
import dk.zalredor.clockwidget.R
import dk.zalredor.clockwidget.weather.GeoLocation
import dk.zalredor.clockwidget.weather.WeatherDetailsActivity

/**
 * A type of 0 selects the clear and help menu; any other value selects the search, device and
 * refresh menu.
 */
class WeatherDetailsListener(
    val activity: WeatherDetailsActivity,
    val type: Int,
) : n.z2_2,
    e.b_2,
    t0.p_2,
    a5.v_2
{
    override fun a(o: Any?) {
        // The cast accepts null, which is stored the same way the device menu item stores it.
        val location = o as GeoLocation?
        WidgetSettings.setLocation(activity, activity.appWidgetId, location)
        // The forecast view is left as is after a location change; any other current view is
        // reopened.
        if (activity.getCurrentViewId() != R.id.forecast) {
            activity.openDetails(activity.getCurrentViewId())
        }
    }

    override fun i(view: View, windowInsets: t0.s1_2): t0.s1_2 {
        // Apply window insets
        val systemBarInsets = windowInsets.a.f(655)
        val bottom = systemBarInsets.d
        val end = systemBarInsets.c
        val start = systemBarInsets.a
        val top = systemBarInsets.b
        // The top inset goes only to the app bar and the bottom inset only to the bottom bar,
        // while content gets side insets only, so no edge is padded twice.
        activity.binding.appBar.setPadding(start, top, end, 0)
        activity.binding.content.setPadding(start, 0, end, 0)
        activity.binding.bottomBar.setPadding(start, 0, end, bottom)
        return t0.s1_2.b
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        return when (type) {
            0 -> {
                when (item.itemId) {
                    // Nothing is cleared directly here; only the confirmation dialog is shown and
                    // the click counts as handled.
                    R.id.clear -> {
                        // Ask before clearing
                        val builder = u4.b_2(activity)
                        val params = builder.o as h.b_2
                        params.d = params.a.getText(R.string.delete_chat_confirm_title)
                        params.f = params.a.getText(R.string.delete_chat_confirm_message)
                        params.i = params.a.getText(R.string.cancel)
                        params.j = null
                        val listener = com.vungle.ads.internal.presenter.f_2(activity, 2)
                        params.g = params.a.getText(R.string.clear)
                        params.h = listener
                        builder.c().show()
                        true
                    }

                    R.id.help -> {
                        HelpDialog()
                            .show(activity.r(), "HelpDialog")
                        true
                    }

                    else -> false
                }
            }

            else -> activity.run {
                when (item.itemId) {
                    R.id.search -> {
                        requestLauncher.a(Unit)
                        true
                    }

                    R.id.device -> {
                        WidgetSettings.setLocation(this, appWidgetId, null)
                        if (getCurrentViewId() != R.id.forecast) {
                            openDetails(getCurrentViewId())
                        }
                        true
                    }

                    R.id.refresh -> {
                        // Unlike a location change, refresh reopens the current view even when it
                        // is the forecast.
                        openDetails(getCurrentViewId())
                        true
                    }

                    else -> {
                        // Returning false lets other handlers process the unmatched menu item.
                        false
                    }
                }
            }
        }
    }
}
