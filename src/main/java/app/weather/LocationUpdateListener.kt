package app.weather

import android.location.Location
import android.util.Log
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationListener
import dk.zalredor.clockwidget.weather.WeatherFetcher

/** Stops location updates on the first fix and schedules a forecast update for the widget. */
class LocationUpdateListener(
    private val mLocationClient: FusedLocationProviderClient,
    private val mWidgetId: Int,
    private val mFetcher: WeatherFetcher
) : LocationListener {

    /**
     * The fix itself is only logged, not passed to the scheduled job.
     */
    override fun onLocationChanged(location: Location) {
        // Removing itself first makes this listener one-shot, so later fixes schedule nothing.
        mLocationClient.removeLocationUpdates(this)
        Log.i("WeatherFetcher", "onLocationChanged($mWidgetId, $location)")
        WeatherJobs.scheduleUpdate(mFetcher.context, mWidgetId, WeatherWorkType.FORECAST, false)
    }
}
