/*
 * Turns the result of a one-off location lookup into a weather request. When the task succeeds
 * with a location, its coordinates go to WeatherFetcher.fetchWeather along with the stored
 * callbacks, request id, request time and refresh flag. On failure it reports an error message
 * through finishCallback and marks the shared ResultFuture failed. It then releases the future's
 * latch and registers a LocationUpdateListener on the application's executor so that later
 * location updates are still received.
 */
package app.weather

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.work.ListenableWorker
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import dk.zalredor.clockwidget.ClockWidgetApplication
import dk.zalredor.clockwidget.R
import dk.zalredor.clockwidget.weather.WeatherFetcher
import weather.LocatedWeather

class LocationCompleteListener(
    val fetcher: WeatherFetcher,
    val request: ResultFuture,
    val requestId: Int,
    val successCallback: (Context, Int) -> LocatedWeather?,
    val errorCallback: (Context, Double, Double, String?, LocatedWeather?) -> LocatedWeather?,
    val finishCallback: (Int, LocatedWeather?, String) -> Unit,
    val requestTime: Long,
    val forceRefresh: Boolean,
    val app: ClockWidgetApplication,
    val locationClient: FusedLocationProviderClient
) :
    OnCompleteListener<Location> {
    override fun onComplete(task: Task<Location>) {
        // A successful task can still carry a null location, and that case is handled as a
        // failure. The location name argument to fetchWeather is passed as null.
        if (task.isSuccessful && task.getResult() != null) {
            fetcher.fetchWeather(
                request,
                requestId,
                task.getResult().latitude,
                task.getResult().longitude,
                null,
                successCallback,
                errorCallback,
                finishCallback,
                requestTime,
                forceRefresh
            )
        } else {
            // Report the failure, then keep listening for location updates
            finishCallback(
                requestId, null,
                app.getString(
                    if (ContextCompat.checkSelfPermission(
                            app,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED
                    )
                        R.string.weather_location_error
                    else
                        R.string.weather_location_error_missing_fine_location
                )
            )
            // The error text passed above depends on permission: the generic location error when
            // fine location is granted, the missing-fine-location message otherwise. The result is
            // set before the count-down so it is already in place when the latch opens.
            request.result = ListenableWorker.Result.failure()
            request.status.countDown()
            val executor = app.executor
            Log.i("WeatherFetcher", "requestLocationUpdates ...")
            // The listener gets the same request id and fetcher, so a later fix can be tied back
            // to this request.
            locationClient.requestLocationUpdates(
                WeatherFetcher.locationBuilder.build(),
                executor,
                LocationUpdateListener(locationClient, requestId, fetcher)
            )
        }
    }
}
