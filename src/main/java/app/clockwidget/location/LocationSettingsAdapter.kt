/*
 * Drives a three-row settings list for one widget: row 0 is the measurement-system dropdown, row 1
 * the location field with its suggestions, and row 2 an info text. The init block loads the saved
 * unit system and builds the item array and both entry adapters. Binding then fills each row. Row
 * 1 hands selections to LocationClickListener, which reads widgetId, activity, suggestionAdapter
 * and locationSearch back from this adapter.
 */
package app.clockwidget.location

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.ResponseHandler
import app.weather.LocationOption
import app.weather.UnitSystem
import dk.zalredor.clockwidget.ClockWidgetConfigureActivity
import dk.zalredor.clockwidget.R
import dk.zalredor.clockwidget.settings.EntryAdapter
import dk.zalredor.clockwidget.settings.InfoViewHolder
import dk.zalredor.clockwidget.settings.SettingsAdaptor
import dk.zalredor.clockwidget.settings.SettingsItem
import dk.zalredor.clockwidget.settings.SpinnerItem
import dk.zalredor.clockwidget.settings.TextFieldViewHolder
import dk.zalredor.clockwidget.settings.WidgetPreferences
import rows.SeparatorItem

class LocationSettingsAdapter(
    activity: ClockWidgetConfigureActivity,
    val widgetId: Int,
    searchLocation: ActivityResultLauncher<Unit>
) : SettingsAdaptor(activity) {

    val measurementAdapter: EntryAdapter
    val suggestionAdapter: EntryAdapter

    override val activity: ClockWidgetConfigureActivity = activity

    val locationSearch: ActivityResultLauncher<Unit> = searchLocation

    private val items: Array<SettingsItem>

    override fun getItemCount(): Int = items.size

    /**
     * Rows 0 and 1 share view type 0, so both inflate spinner_item and get a TextFieldViewHolder.
     * Position 2 maps to type 2, and any later position throws, which matches getItemCount only
     * while items holds three entries.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 0
            1 -> 0
            2 -> 2
            else -> throw IllegalArgumentException("No view type defined for position: $position")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                val view = inflater.inflate(R.layout.spinner_item, parent, false)
                TextFieldViewHolder(view)
            }

            2 -> {
                val view = inflater.inflate(R.layout.info_item, parent, false)
                InfoViewHolder(view)
            }

            else -> throw IllegalArgumentException("No layout defined for view type: $viewType")
        }
    }

    /**
     * Each branch casts the holder to the class that onCreateViewHolder made for that position's
     * view type, so getItemViewType and these casts must change together.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (position) {
            0 -> bindItem(
                holder = holder as TextFieldViewHolder,
                adapter = measurementAdapter,
                labelResId = R.string.measurement_system,
                transform = ResponseHandler(this, 10)
            )

            1 -> {
                val textHolder = holder as TextFieldViewHolder
                textHolder.label.setHint(R.string.location_option)
                val field = textHolder.value
                field.setAdapter(suggestionAdapter)
                val currentLocation = WidgetPreferences.loadLocation(activity, widgetId)
                // With no saved location for this widget, the field shows the DEFAULT option's
                // display name, the same text LocationClickListener writes when DEFAULT is picked.
                val displayName = currentLocation?.name ?: LocationOption.DEFAULT.displayName(activity)
                field.setText(displayName, false)
                // The listener is assigned, not added, so a recycled holder keeps only the
                // listener from its latest bind.
                field.onItemClickListener = LocationClickListener(this, textHolder)
            }

            2 -> {
                val infoHolder = holder as InfoViewHolder
                // The info text comes from items[2], the InfoItem built in init.
                val infoItem = getItems()[position] as SettingsAdaptor.InfoItem
                infoHolder.label.setText(infoItem.text)
            }
        }
    }

    init {
        val spacer = SeparatorItem(29)
        // Reads the stored system name from the private ClockWidget preferences, falling back to
        // the string DEFAULT; valueOf throws IllegalArgumentException if the stored name is not a
        // UnitSystem constant.
        val savedSystem = activity.getSharedPreferences("ClockWidget", Context.MODE_PRIVATE)
            .getString("measurement_system", "DEFAULT")!!
        val measurementItem = SpinnerItem(UnitSystem.valueOf(savedSystem))
        // This array fixes getItemCount at three.
        items = arrayOf(measurementItem, spacer, SettingsAdaptor.InfoItem(R.string.weather_info))
        measurementAdapter = EntryAdapter(activity, UnitSystem.entries)
        suggestionAdapter = EntryAdapter(activity, LocationOption.entries)
    }

    override fun getItems(): Array<SettingsItem> = items
}
