/*
 * Runs one background job that refreshes a widget's forecast, overview or air pollution data.
 * doWork reads the kind of data from the job's input and passes matching load, request and save
 * functions to refreshWeather2. refreshWeather2 uses the widget's configured location, or else
 * asks the fused location client for the current one. fetchWeather decides whether the stored
 * report can be kept or the backend must be asked. saveWeather then stores the payload and the
 * error text. A ResultFuture with a latch carries the job's Result, and ORDER and RECEIVE events
 * go out on the repository's weather queue channel around each refresh.
 */
package dk.zalredor.clockwidget.weather

import android.content.Context
import android.location.Location
import android.os.Looper
import android.util.Log
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import dk.zalredor.clockwidget.ClockWidgetApplication
import dk.zalredor.clockwidget.R
import dk.zalredor.clockwidget.settings.WidgetPreferences
import app.weather.ChatHelpers
import weather.LocatedWeather
import app.weather.LocationCompleteListener
import app.weather.ResultFuture
import app.weather.WeatherJobs
import weather.WeatherQueueEvent
import app.weather.WeatherWorkType

class WeatherFetcher(val context: Context, workerParams: WorkerParameters): Worker(context, workerParams) {

    companion object {

        /**
         * Accepts a cached fix up to 900,000 ms (15 minutes) old instead of always waiting for a
         * fresh one.
         */
        private val currentLocationRequest: CurrentLocationRequest =
            CurrentLocationRequest.Builder()
                .setMaxUpdateAgeMillis(900_000)
                .build()

        /**
         * Kept as a builder rather than a built request: high-accuracy updates every 2500 ms,
         * accepting fixes up to 60,000 ms old.
         */
        val locationBuilder: LocationRequest.Builder =
            LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 2500)
                .setMaxUpdateAgeMillis(60000)
    }

    /**
     * Fetches from the backend only when there is no usable stored report or it is older than
     * minimumInterval. It stores what came back, sets futureResult.result and releases
     * futureResult's latch.
     */
    fun <T : LocatedWeather> fetchWeather(futureResult: ResultFuture,
                             appWidgetId: Int,
                             lat: Double, lon: Double, name: String?,
                             loadCurrentWeather: (Context, Int) -> T?,
                             getBackendData: (Context, Double, Double, String?, T?) -> T?,
                             saveWeather: (Int, T?, String) -> Unit,
                             minimumInterval: Long, force: Boolean) {
        val countDownLatch = futureResult.latch
        Log.i("WeatherFetcher", "fetchWeather($lat, $lon)")
        val existingWeather: T? = loadCurrentWeather(context, appWidgetId)
        // Do not load a new weather report if unchanged
        val weatherUnchanged = if (existingWeather != null) {
            val distance = FloatArray(1)
            Location.distanceBetween(
                lat, lon,
                existingWeather.lat, existingWeather.lon,
                distance
            )
            // 50 * 80 = 4000 metres, so a stored report within 4 km of the requested position
            // counts as the same place.
            distance[0] <= 50.0f * 80.0f
        } else
            false
        // A forced refresh or a move of more than 4 km discards the stored report, so the backend
        // receives null as the previous data and a fetch always follows.
        val usedWeather = if (force || !weatherUnchanged) null else existingWeather
        // Example: with a 900,000 ms interval, a report 10 minutes old and 1 km away is kept,
        // while a 20-minute-old report triggers a fetch.
        if (usedWeather == null || System.currentTimeMillis() - usedWeather.created > minimumInterval) {
            val weather = getBackendData(context, lat, lon, name, usedWeather)
            val error = context.getString(R.string.weather_fetch_error)
            saveWeather(appWidgetId, weather, error)
            // A null backend result yields retry so the job is run again later. The error string
            // is saved so the widget can show it.
            futureResult.result = if (weather != null) Result.success() else Result.retry()
        } else {
            // Saving null with an empty error clears any stored error text without touching the
            // stored payload.
            saveWeather(appWidgetId, null, "")
            futureResult.result = Result.success()
        }
        // The result is set before the countdown, so whatever the latch releases reads the final
        // Result.
        countDownLatch.countDown()
    }

    fun <T : LocatedWeather> refreshWeather2(application: ClockWidgetApplication,
                                appWidgetId: Int,
                                loadWeather: (Context, Int) -> T?,
                                requestWeather: (Context, Double, Double, String?, T?) -> T?,
                                saveWeather: (Int, T?, String) -> Unit,
                                minimumInterval: Long,
                                force: Boolean ): Result {
        Log.i("WeatherFetcher", "refreshWeather($appWidgetId)")
        // The ORDER event is sent before any location or network work. setValue is used on the
        // main thread and postValue on any other thread.
        application.container.weatherRepository.weatherQueueChannel.also { channel ->
            val weatherMainThread = Looper.myLooper() == Looper.getMainLooper()
            if (weatherMainThread)
                channel.setValue(WeatherQueueEvent.ORDER)
            else
                channel.postValue(WeatherQueueEvent.ORDER)
        }

        val configuredLocation: GeoLocation? = WidgetPreferences.loadLocation(application, appWidgetId)
        // A configured location skips permissions and location services entirely, and the fetch
        // runs synchronously on this thread.
        if (configuredLocation != null) {
            val futureResult = ResultFuture(Result.retry())
            fetchWeather(futureResult, appWidgetId, configuredLocation.lat, configuredLocation.lon, configuredLocation.name, loadWeather, requestWeather, saveWeather, minimumInterval, force)
            return futureResult.get()
        } else {
            if (WeatherJobs.hasCoarseLocationPermission(context)) {
                val futureResult = ResultFuture(Result.retry())
                if (WeatherJobs.isLocationServiceEnabled(context)) {
                    val fusedLocationClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)

                    Log.i("WeatherFetcher", "getLocation for widget: $appWidgetId")
                    val onSuccessListener = LocationCompleteListener(
                        this,
                        futureResult,
                        appWidgetId,
                        loadWeather,
                        requestWeather,
                        saveWeather,
                        minimumInterval,
                        force,
                        application,
                        fusedLocationClient
                    )
                    // The location result arrives asynchronously. The listener receives this
                    // worker, futureResult and all the callbacks, and it runs on
                    // application.executor when the request completes.
                    fusedLocationClient.getCurrentLocation(currentLocationRequest, CancellationTokenSource().token)
                        .addOnCompleteListener(application.executor, onSuccessListener)
                } else {
                    val error = application.getString(R.string.weather_location_disabled)
                    saveWeather(appWidgetId, null, error)
                    // No listener will run on this path, so the latch is counted down here after
                    // setting failure.
                    futureResult.result = Result.failure()
                    futureResult.latch.countDown()
                }
                return futureResult.get()
            } else {
                val error = application.getString(R.string.weather_permission_error)
                saveWeather(appWidgetId, null, error)
                // Without coarse location permission, no future is created and failure is returned
                // directly after saving the error.
                return Result.failure()
            }
        }
    }

    /**
     * Writes the error text only when it differs from the stored one and saves the payload
     * whenever it is non-null. It notifies afterWeatherChanged if either was written, and always
     * ends by sending RECEIVE.
     */
    fun <T : Any> saveWeather(appWidgetId: Int,
                    weather: T?,
                    error: String,
                    loadCurrentWeather: (Context, Int) -> String?,
                    saveString: (Context, Int, String) -> Unit,
                    savePayload: (Context, Int, T) -> Unit,
                    afterWeatherChanged: (Context, Int) -> Unit
    ) {
        // Any successful payload clears the error, whatever error text was passed in.
        val usedError = if (weather != null) "" else error
        Log.i("WeatherFetcher", "saveWeather[$appWidgetId]($weather, '$usedError')")
        // loadCurrentWeather reads the stored error string here, not the payload, so equality
        // means the error state is unchanged.
        val weatherUnchanged: Boolean = loadCurrentWeather(context, appWidgetId) == usedError
        if (!weatherUnchanged)
            saveString(context, appWidgetId, usedError)
        if (weather != null)
            savePayload(context, appWidgetId, weather)
        // Example: a null payload with error "" while "" is already stored writes nothing and
        // skips the callback, but RECEIVE is still sent.
        if (weather != null || !weatherUnchanged)
            afterWeatherChanged(context, appWidgetId)
        (context.applicationContext as ClockWidgetApplication).container.weatherRepository.weatherQueueChannel.also { channel ->
            val weatherMainThread = Looper.myLooper() == Looper.getMainLooper()
            if (weatherMainThread)
                channel.setValue(WeatherQueueEvent.RECEIVE)
            else
                channel.postValue(WeatherQueueEvent.RECEIVE)
        }
    }

    /**
     * Each of these three wrappers binds the generic saver to one data kind's error and payload
     * preferences.
     */
    fun saveWeatherForecast(appWidgetId: Int, weather: Weather?, error: String) =
        saveWeather(appWidgetId, weather, error, WidgetPreferences::loadWeatherForecastError, WidgetPreferences::saveWeatherForecastError, WidgetPreferences::saveWeatherForecast, WeatherJobs::onWeatherChanged)

    fun saveWeatherOverview(appWidgetId: Int, weather: WeatherOverview?, error: String) =
        saveWeather(appWidgetId, weather, error, WidgetPreferences::loadWeatherOverviewError, WidgetPreferences::saveWeatherOverviewError, WidgetPreferences::saveWeatherOverview, WeatherJobs::onWeatherChanged)

    fun saveAirPollution(appWidgetId: Int, weather: AirPollution?, error: String) =
        saveWeather(appWidgetId, weather, error, WidgetPreferences::loadAirPollutionError, WidgetPreferences::saveAirPollutionError, WidgetPreferences::saveAirPollution, WeatherJobs::onWeatherChanged)

    override fun doWork(): Result {
        val appWidgetId = inputData.getInt("appWidgetId", 0)
        // The input holds the enum ordinal. It defaults to 0, the first entry, and an index
        // outside the entries throws.
        val workType = WeatherWorkType.entries[inputData.getInt("workType", 0)]
        // The default interval is 15 * 60 * 1000 = 900,000 ms, which is 15 minutes.
        val minimumInterval = inputData.getLong("minimumInterval", 15 * 60 * 1000L)
        val force = inputData.getBoolean("force", false)

        Log.i("WeatherFetcher", "doWork($appWidgetId, $workType)")
        return when (workType)
        {
            WeatherWorkType.FORECAST ->
                refreshWeather2(applicationContext as ClockWidgetApplication, appWidgetId, WidgetPreferences::loadWeatherForecast, ChatHelpers::requestWeatherForecast, ::saveWeatherForecast, minimumInterval, force)
            WeatherWorkType.OVERVIEW ->
                refreshWeather2(applicationContext as ClockWidgetApplication, appWidgetId, WidgetPreferences::loadWeatherOverview, ChatHelpers::requestWeatherOverview, ::saveWeatherOverview, minimumInterval, force)
            WeatherWorkType.POLLUTION ->
                refreshWeather2(applicationContext as ClockWidgetApplication, appWidgetId, WidgetPreferences::loadAirPollution, ChatHelpers::requestAirPollution, ::saveAirPollution, minimumInterval, force)
        }
    }
}
