/*
 * Handles a pick from the location suggestion list. The chosen option's display name goes into the
 * field. DEFAULT then clears this widget's stored location, and any other option starts the
 * location search through the adapter's launcher.
 */
package app.clockwidget.location

import android.view.View
import android.widget.AdapterView
import app.weather.LocationOption
import dk.zalredor.clockwidget.settings.TextFieldViewHolder
import location.WidgetLocationHelper

class LocationClickListener(
    val adapter: LocationSettingsAdapter,
    val holder: TextFieldViewHolder
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val suggestion = adapter.suggestionAdapter.getItem(position)!! as LocationOption
        val activity = adapter.activity
        holder.value.setText(suggestion.displayName(activity), false)

        if (suggestion == LocationOption.DEFAULT) {
            WidgetLocationHelper.clearLocation(activity, adapter.widgetId, null)
        } else {
            adapter.locationSearch.launch(Unit)
        }
    }
}
