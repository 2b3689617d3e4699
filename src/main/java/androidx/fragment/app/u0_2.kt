package androidx.fragment.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import dk.zalredor.clockwidget.weather.GeoLocation
import dk.zalredor.clockwidget.weather.LocationSearchActivity
import kotlinx.serialization.json.Json

/**
 * Starts the location search (kind 4) and gives back the picked place, or null when the search
 * was closed without a pick.
 */
class u0_2(val kind: Int) : ActivityResultContract<Unit, GeoLocation?>() {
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
