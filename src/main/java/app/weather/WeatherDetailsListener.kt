/*
 * Gathers the details screen's callbacks in one object: the location picker result, window insets
 * and toolbar or menu item clicks. The type given at construction picks the menu set. Location
 * changes are saved to the widget's preferences, and then the current details view is reopened
 * unless it is the forecast.
 */
package app.weather

import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import dk.zalredor.clockwidget.settings.WidgetPreferences
import dk.zalredor.clockwidget.R
import dk.zalredor.clockwidget.weather.GeoLocation
import dk.zalredor.clockwidget.weather.WeatherDetailsActivity

class WeatherDetailsListener(
    val activity: WeatherDetailsActivity,
    val type: Int,
) : Toolbar.OnMenuItemClickListener,
    ActivityResultCallback<GeoLocation?>,
    OnApplyWindowInsetsListener,
    MenuItem.OnMenuItemClickListener
{
    override fun onActivityResult(location: GeoLocation?) {
        // A null location is stored the same way the device menu item stores it.
        WidgetPreferences.setLocation(activity, activity.appWidgetId, location)
        // Runs after the save; when the forecast view is current, nothing is reopened.
        if (activity.getCurrentViewId() != R.id.forecast) {
            activity.openDetails(activity.getCurrentViewId())
        }
    }

    // Each bar takes only its own edges: the app bar gets the top, the bottom bar gets the bottom,
    // and all three get the sides. Returning CONSUMED stops the insets from reaching child views.
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // Apply window insets
        val systemBarInsets = windowInsets.getInsets(655)
        val bottom = systemBarInsets.bottom
        val end = systemBarInsets.right
        val start = systemBarInsets.left
        val top = systemBarInsets.top
        activity.binding.appBar.setPadding(start, top, end, 0)
        activity.binding.content.setPadding(start, 0, end, 0)
        activity.binding.bottomBar.setPadding(start, 0, end, bottom)
        return WindowInsetsCompat.CONSUMED
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Type 0 handles only clear and help, and any other type handles only search, device and
        // refresh. Unknown items return false so other handlers can take them.
        return when (type) {
            0 -> {
                when (item.itemId) {
                    R.id.clear -> {
                        // Ask before clearing
                        val builder = AlertDialog.Builder(activity)
                        builder.setTitle(R.string.delete_chat_confirm_title)
                        builder.setMessage(R.string.delete_chat_confirm_message)
                        builder.setNegativeButton(R.string.cancel, null)
                        // Clearing happens only from the dialog's positive button; cancel just
                        // dismisses the dialog.
                        val listener = ClearClickListener(activity, 2)
                        builder.setPositiveButton(R.string.clear, listener)
                        builder.create().show()
                        true
                    }

                    R.id.help -> {
                        HelpDialog()
                            .show(activity.supportFragmentManager, "HelpDialog")
                        true
                    }

                    else -> false
                }
            }

            else -> activity.run {
                when (item.itemId) {
                    R.id.search -> {
                        requestLauncher.launch(Unit)
                        true
                    }

                    R.id.device -> {
                        // Stores the same null that a null picker result stores.
                        WidgetPreferences.setLocation(this, appWidgetId, null)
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
                        false
                    }
                }
            }
        }
    }
}
