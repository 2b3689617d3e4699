package app.weather

import android.content.Context
import com.google.android.gms.location.FusedLocationProviderClient
import dk.zalredor.clockwidget.ClockWidgetApplication
import dk.zalredor.clockwidget.weather.WeatherFetcher
import weather.LocatedWeather

/**
 * WeatherFetcher's form of the listener: it hands over its typed load, request and save functions,
 * which the listener holds as untyped d8 functions. They only ever see their own type's results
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

/** WeatherFetchCallbacks' form of [WeatherFetcher.saveWeather]. */
fun <T : Any> WeatherFetcher.fetchWeather2(
    appWidgetId: Int,
    weather: T?,
    error: String,
    loadCurrentWeather: (Context, Int) -> String?,
    saveString: (Context, Int, String) -> Unit,
    savePayload: (Context, Int, T) -> Unit,
    afterWeatherChanged: (Context, Int) -> Unit
) = saveWeather(appWidgetId, weather, error, loadCurrentWeather, saveString, savePayload, afterWeatherChanged)
