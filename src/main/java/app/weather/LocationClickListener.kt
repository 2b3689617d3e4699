/*
 * Bound to one row by its position. A tap reads that item from the adapter, puts it as JSON in the
 * result intent and closes the search.
 */
package app.weather

import android.app.Activity
import android.content.Intent
import android.view.View
import dk.zalredor.clockwidget.weather.LocationSearchContract
import dk.zalredor.clockwidget.weather.GeoLocation
import dk.zalredor.clockwidget.weather.LocationSearchActivity
import kotlinx.serialization.json.Json
import ui.picker.PickerAdapter

/** Picking a search result returns it to the screen that opened the search. */
class LocationClickListener(
    val adapter: PickerAdapter,
    val position: Int,
    val activity: LocationSearchActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The cast expects this picker's items to be GeoLocations, and the position must still be
        // inside the list when the row is tapped.
        val location = adapter.items[position] as GeoLocation
        // Sent as a JSON string under LocationSearchContract's key, so the receiver must decode it
        // with the same serializer.
        val data = Intent().putExtra(LocationSearchContract.EXTRA_LOCATION, Json.encodeToString(GeoLocation.serializer(), location))
        activity.setResult(Activity.RESULT_OK, data)
        activity.finish()
    }
}
