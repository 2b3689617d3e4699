/*
 * Schedules background weather work through WorkManager and answers whether a widget can get a
 * location. One-off fetches go to WeatherFetcher as unique work named per widget id, so a newer
 * request replaces a pending one for the same widget. A single periodic WeatherWorker job runs
 * every 15 minutes. The Context properties at the end combine location service state with the
 * location permissions, and the object's checks delegate to them.
 */
package app.weather

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import dk.zalredor.clockwidget.settings.WidgetPreferences
import dk.zalredor.clockwidget.weather.WeatherFetcher
import dk.zalredor.clockwidget.weather.WeatherWorker
import java.util.concurrent.TimeUnit

object WeatherJobs {
    /**
     * Either a location stored for this widget or usable fine location is enough.
     */
    fun canUseLocation(context: Context, widgetId: Int) = kotlin.run {
        WidgetPreferences.run { context.loadLocation(widgetId) } != null || (context.canUseFineLocation)
    }
    fun scheduleUpdate(
        context: Context,
        widgetId: Int,
        workType: WeatherWorkType,
        force: Boolean = false, minimumInterval: Long = 15 * 60 * 1000
    ) {
        val builder = OneTimeWorkRequest.Builder(WeatherFetcher::class.java)
        // Only a connected network is required; the other constraints are explicitly turned off.
        builder.setConstraints(
                Constraints.Builder()
                        .setRequiresCharging(false)
                        .setRequiresDeviceIdle(false)
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .setRequiresBatteryNotLow(false)
                        .setRequiresStorageNotLow(false)
                        .build())
        // workType travels as its ordinal, so its value depends on the enum's declaration order.
        builder.setInputData(
                workDataOf(
                        "appWidgetId" to widgetId,
                        "workType" to workType.ordinal,
                        "minimumInterval" to minimumInterval,
                        "force" to force
                ))
        // REPLACE cancels any queued or running fetch for the same widget before this one is
        // enqueued.
        WorkManager.getInstance(context).enqueueUniqueWork(
                WeatherFetcher::class.simpleName!! + "_" + widgetId, ExistingWorkPolicy.REPLACE, builder.build()
        )
    }
    fun schedulePeriodicWork(context: Context) {
        // Fifteen minutes is the shortest interval WorkManager allows for periodic work.
        val builder = PeriodicWorkRequest.Builder(WeatherWorker::class.java, 15L, TimeUnit.MINUTES)
        // REPLACE restarts the schedule on each call.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                WeatherWorker::class.qualifiedName!!, ExistingPeriodicWorkPolicy.REPLACE, builder.build()
        )
    }

    /**
     * Kotlin's defaults form of scheduleUpdate: [defaults] is the call's default mask (8: force,
     * 16: minimumInterval left at its default), so minimumInterval keeps its default here.
     * updateBoth fetches whether or not the stored report is still fresh, for a change (the
     * measurement system) that makes fresh and stale reports alike out of date.
     */
    fun scheduleUpdateWithDefaults(
        context: Context,
        widgetId: Int,
        workType: WeatherWorkType,
        force: Boolean = false,
        defaults: Int = 8 or 16,
        updateBoth: Boolean = false
    ) = scheduleUpdate(context, widgetId, workType, (force && defaults and 8 == 0) || updateBoth)

    /** A stored result or error changed: redraw that widget. */
    fun onWeatherChanged(context: Context, widgetId: Int) = WidgetUpdater(context, widgetId)

    fun hasCoarseLocationPermission(context: Context) = context.hasCoarseLocationPermission

    fun isLocationServiceEnabled(context: Context) = context.isLocationServiceEnabled
}
/**
 * Reads the system location switch through LocationManager.
 */
val Context.isLocationServiceEnabled get() = kotlin.run {
    val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
    kotlin.run {
        // From API 28 the single location switch is queried; earlier, having either the network or
        // the GPS provider on counts as enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            LocationManagerCompat.isLocationEnabled(locationManager)
        } else locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }
}
/**
 * Coarse permission is always required, and from API 29 background location must also be granted;
 * below 29, coarse alone is enough.
 */
val Context.hasCoarseLocationPermission get() = kotlin.run {
    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
            && (Build.VERSION.SDK_INT < 29 // ACCESS_BACKGROUND_LOCATION
            || ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_BACKGROUND_LOCATION") == PackageManager.PERMISSION_GRANTED)
}
/**
 * All three must hold: the service is on, coarse permission (plus background where needed) is
 * granted, and fine permission is granted, so a false result may come from any one of them.
 */
val Context.canUseFineLocation get() =
    isLocationServiceEnabled && hasCoarseLocationPermission && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
