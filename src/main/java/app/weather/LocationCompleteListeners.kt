package app.weather

import android.content.Context
import com.google.android.gms.location.FusedLocationProviderClient
import dk.zalredor.clockwidget.ClockWidgetApplication
import dk.zalredor.clockwidget.weather.WeatherFetcher
import weather.LocatedWeather

/**
 * WeatherFetcher's form of the listener: it hands over its typed load, request and save functions,
 * which the listener holds as functions of any LocatedWeather. They only ever see their own type's results
 * (the request gets what the load returned, the save what the request returned), so the cast holds.
 */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun <T : LocatedWeather> LocationCompleteListener(
    fetcher: WeatherFetcher,
    request: ResultFuture,
    requestId: Int,
    loadWeather: (Context, Int) -> T?,
    requestWeather: (Context, Double, Double, String?, T?) -> T?,
    saveWeather: (Int, T?, String) -> Unit,
    requestTime: Long,
    forceRefresh: Boolean,
    app: ClockWidgetApplication,
    locationClient: FusedLocationProviderClient
) = LocationCompleteListener(
    fetcher, request, requestId, loadWeather, requestWeather as (Context, Double, Double, String?, LocatedWeather?) -> LocatedWeather?, saveWeather as (Int, LocatedWeather?, String) -> Unit,
    requestTime, forceRefresh, app, locationClient
)
