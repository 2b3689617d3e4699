/*
 * Lists one widget's tap shortcuts in its configuration screen and reads and writes the choice
 * saved for each. The item array is built once when the adapter is created, so the subtitles show
 * what was stored at that moment. Rows are bound by position into holders created here. For the
 * temperature and weather shortcuts, a value that was never saved falls back to the built-in
 * forecast action rather than the default text.
 */
package app.widget.shortcut

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.json.ShortcutItem
import dk.zalredor.clockwidget.ClockWidgetConfigureActivity
import dk.zalredor.clockwidget.R
import dk.zalredor.clockwidget.settings.WidgetPreferences
import dk.zalredor.clockwidget.weather.WeatherDetailsActivity
import ui.picker.AppItem

class ShortcutAdapter(val activity: ClockWidgetConfigureActivity, val appWidgetId: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This runs after activity and appWidgetId are set, so the label lookups can use them. The
     * array order fixes each row's position. Listeners are numbered 0 to 3, skipping the minute
     * row, which has none.
     */
    private val items = arrayOf(
        ShortcutItem(
            R.string.clock_shortcut,
            getShortcutLabel(R.string.clock_shortcut_info, "clock"),
            ShortcutClickListener(this, 0)
        ),
        ShortcutItem(
            R.string.minute_shortcut,
            activity.resources.getString(R.string.minute_shortcut_info),
            null
        ),
        ShortcutItem(
            R.string.date_shortcut,
            getShortcutLabel(R.string.date_shortcut_info, "date"),
            ShortcutClickListener(this, 1)
        ),
        ShortcutItem(
            R.string.temperature_shortcut,
            getWeatherShortcutLabel(R.string.temperature_shortcut_info, "temperature"),
            ShortcutClickListener(this, 2)
        ),
        ShortcutItem(
            R.string.weather_shortcut,
            getWeatherShortcutLabel(R.string.weather_shortcut_info, "weather"),
            ShortcutClickListener(this, 3)
        ),
    )

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates ShortcutViewHolder.
        val holder = holder as ShortcutViewHolder
        holder.title.setText(items[position].titleRes)
        holder.subtitle.text = items[position].subtitle
        // Only the minute row has no listener, so it is dimmed to half opacity. Passing its null
        // listener also clears any listener left over from a recycled row.
        holder.subtitle.alpha = if (items[position].listener != null) 1f else 0.5f
        holder.itemView.setOnClickListener(items[position].listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The list_item_2 layout must contain the text1 and text2 views that ShortcutViewHolder
        // looks up.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_2, parent, false)
        return ShortcutViewHolder(view)
    }

    fun buildWeatherAction(): AppItem = AppItem().apply {
        val context = activity
        label = context.getString(R.string.weather_forecast)
        icon = ContextCompat.getDrawable(context, R.mipmap.ic_weather_forecast)
        // The intent is turned into a URI string so it can be stored as an action. The widget id
        // tells the details screen which widget opened it. The flags let it start outside an
        // existing task and reuse a details screen already on top.
        uri = Intent(context, WeatherDetailsActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            .toUri(0)
    }

    fun getShortcutLabel(labelRes: Int, prefix: String): String {
        val id = appWidgetId
        val context = activity
        // For example, the prefix "date" reads the "date_app" entry for this widget id.
        val key = "${prefix}_app"
        val settings = context.getSharedPreferences("ClockWidget", Context.MODE_PRIVATE)
        val prefsKey = WidgetPreferences.buildKey(id, key)
        val label = settings.getString(prefsKey, null)
        // Null means nothing is saved for this shortcut and empty that it was cleared: either way
        // the default label is shown.
        if (label.isNullOrEmpty()) {
            return context.getString(labelRes)
        }
        return label
    }

    // Nothing saved means the built-in weather forecast; an empty value means the shortcut was cleared.
    fun getWeatherShortcutLabel(labelRes: Int, prefix: String): String {
        val id = appWidgetId
        val context = activity
        val key = "${prefix}_app"
        val settings = context.getSharedPreferences("ClockWidget", Context.MODE_PRIVATE)
        val prefsKey = WidgetPreferences.buildKey(id, key)
        val label = settings.getString(prefsKey, null)
        if (label == null) {
            // The non-null assertion relies on buildWeatherAction always setting label from
            // getString.
            return buildWeatherAction().label!!
        }
        if (label == "") {
            return context.getString(labelRes)
        }
        return label
    }

    fun saveShortcutAction(action: AppItem?, prefix: String) {
        val id = appWidgetId
        // A chosen action is saved whole. A null action stores empty strings for both the app and
        // the action entries, which the label getters read as cleared rather than never saved.
        if (action != null) {
            WidgetPreferences.saveAction(activity, id, prefix, action)
        } else {
            WidgetPreferences.saveString(activity, id, "${prefix}_app", "")
            WidgetPreferences.saveString(activity, id, "${prefix}_action", "")
        }
    }
}
