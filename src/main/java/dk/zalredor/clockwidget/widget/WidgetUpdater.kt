package dk.zalredor.clockwidget.widget

import android.app.Activity
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.text.format.DateFormat
import android.view.View
import android.widget.FrameLayout
import android.widget.RemoteViews
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.graphics.ColorUtils
import app.weather.WeatherFormatter
import dk.zalredor.clockwidget.ClockWidget
import dk.zalredor.clockwidget.R
import dk.zalredor.clockwidget.settings.WidgetPreferences
import java.util.Calendar
import java.util.Locale

/**
 * Draws the clock widget: time and date, the stored forecast's current hour, the widget's day or
 * night colours, and a tap target for each of clock, date, temperature and weather.
 */
object WidgetUpdater {
    /** Tap areas by the name their action is stored under ("<name>_action"). */
    private val tapTargets = listOf(
        "clock" to R.id.clock,
        "date" to R.id.date,
        "temperature" to R.id.temperature,
        "weather" to R.id.weather
    )

    fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        appWidgetManager.updateAppWidget(appWidgetId, buildViews(context, appWidgetId))
    }

    fun updateWidget(context: Context, appWidgetIds: IntArray) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        for (appWidgetId in appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId)
        }
    }

    fun updateAll(context: Context) = updateWidget(context, getActiveWidgetIds(context))

    fun updateWidgets(context: Context) = updateAll(context)

    /**
     * Puts the widget's views into the configuration screen's preview frame.
     */
    fun updatePreview(preview: FrameLayout, appWidgetId: Int) {
        // Inflated in the application context: an AppCompat activity's inflater swaps in views whose
        // setters RemoteViews refuses (AppCompatImageView.setImageResource).
        val view = buildViews(preview.context, appWidgetId).apply(preview.context.applicationContext, preview)
        preview.removeAllViews()
        preview.addView(view)
    }

    /** The ids the host holds for ClockWidget. */
    fun getActiveWidgetIds(context: Context): IntArray =
        AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, ClockWidget::class.java))

    /** The app's night mode (its Theme setting), the same for every context; else the system's. */
    fun isNightMode(context: Context) = when (AppCompatDelegate.getDefaultNightMode()) {
        AppCompatDelegate.MODE_NIGHT_YES -> true
        AppCompatDelegate.MODE_NIGHT_NO -> false
        else -> (context.applicationContext.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }

    /** The moment at the start of hour [hour] on [time]'s day, both epoch milliseconds. */
    fun timeAtHour(hour: Int, time: Long): Long = Calendar.getInstance().run {
        timeInMillis = time
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        timeInMillis
    }

    fun getAppWidgetId(activity: Activity, intent: Intent) =
        intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)

    private fun buildViews(context: Context, appWidgetId: Int): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.clock_widget)
        // The date pattern follows the locale, which is why a locale change redraws the widgets.
        val datePattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), "EEEEMMMMd")
        views.setCharSequence(R.id.date, "setFormat12Hour", datePattern)
        views.setCharSequence(R.id.date, "setFormat24Hour", datePattern)

        // Transparency is the slider's 0..100 and applies to the background only, so the text
        // stays readable.
        val transparency = context.getSharedPreferences("ClockWidget", Context.MODE_PRIVATE)
            .getInt(WidgetPreferences.buildKey(appWidgetId, "transparency"), 0)
        val background = WidgetPreferences.getBackgroundColor(context, appWidgetId)
        views.setInt(R.id.widget, "setBackgroundColor",
            ColorUtils.setAlphaComponent(background, 255 * (100 - transparency) / 100))
        val textColor = WidgetPreferences.getTextColor(context, appWidgetId)
        views.setTextColor(R.id.clock, textColor)
        views.setTextColor(R.id.date, textColor)
        views.setTextColor(R.id.temperature, textColor)

        // The current hour is the last one already begun; before the first, the first.
        val now = System.currentTimeMillis()
        val hourly = WidgetPreferences.loadWeather(context, appWidgetId)?.hourly
        val hour = hourly?.lastOrNull { it.timestamp <= now } ?: hourly?.firstOrNull()
        val weatherVisibility = if (hour != null) View.VISIBLE else View.GONE
        views.setViewVisibility(R.id.temperature, weatherVisibility)
        views.setViewVisibility(R.id.weather, weatherVisibility)
        if (hour != null) {
            views.setTextViewText(R.id.temperature, WeatherFormatter.temperatureText(hour.temperature))
            views.setImageViewResource(R.id.weather, WeatherFormatter.iconResource(hour.icon))
        }

        tapTargets.forEachIndexed { index, (name, viewId) ->
            val intent = tapIntent(context, appWidgetId, name)
            // One request code per widget and tap area, so no two of them share a PendingIntent.
            views.setOnClickPendingIntent(viewId, intent?.let {
                PendingIntent.getActivity(context, appWidgetId * tapTargets.size + index, it,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            })
        }
        return views
    }

    /**
     * The stored intent URI; an empty one means no action. Nothing stored for the temperature or
     * the weather means this widget's built-in forecast (as the Actions page labels them).
     */
    private fun tapIntent(context: Context, appWidgetId: Int, name: String): Intent? {
        val uri = WidgetPreferences.getAction(context, appWidgetId, name)
        if (uri == null && (name == "weather" || name == "temperature")) {
            return Intent().setClassName(context, "dk.zalredor.clockwidget.weather.WeatherDetailsActivity")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        }
        return if (uri.isNullOrEmpty()) null else Intent.parseUri(uri, 0)
    }
}
