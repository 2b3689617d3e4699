package dk.zalredor.clockwidget.weather

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import kotlinx.serialization.json.Json

/**
 * Starts the location search and gives back the picked place, or null when the search
 * was closed without a pick.
 */
class LocationSearchContract : ActivityResultContract<Unit, GeoLocation?>() {
    override fun createIntent(context: Context, input: Unit) =
        Intent(context, LocationSearchActivity::class.java)

    override fun parseResult(resultCode: Int, intent: Intent?): GeoLocation? {
        val location = intent?.getStringExtra(EXTRA_LOCATION)
        if (resultCode != Activity.RESULT_OK || location == null) return null
        return Json.decodeFromString(GeoLocation.serializer(), location)
    }

    companion object {
        /** The picked place, as GeoLocation's JSON. */
        const val EXTRA_LOCATION = "location"
    }
}
