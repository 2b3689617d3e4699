/*
 * Shows a widget's appearance settings as five fixed rows: a theme spinner, a transparency slider,
 * text and background color rows, and an info row. Each row's state is read once from stored
 * preferences when the adaptor is built and kept in items. The row's position alone picks its view
 * type, layout, holder class and binding. Edits go out through AppearanceCallback, the
 * transparency listeners and ColorPickerClickListener, which save the value, update the matching
 * item and may ask for the row to be redrawn.
 */
package settings.appearance

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import colors.describeColor

import dk.zalredor.clockwidget.ClockWidgetConfigureActivity
import dk.zalredor.clockwidget.R
import dk.zalredor.clockwidget.settings.EntryAdapter
import dk.zalredor.clockwidget.settings.InfoViewHolder
import dk.zalredor.clockwidget.settings.SettingsAdaptor
import dk.zalredor.clockwidget.settings.SettingsCallback
import dk.zalredor.clockwidget.settings.SettingsItem
import dk.zalredor.clockwidget.settings.SliderViewHolder
import dk.zalredor.clockwidget.settings.SpinnerItem
import dk.zalredor.clockwidget.settings.TextFieldViewHolder
import dk.zalredor.clockwidget.settings.WidgetPreferences

class AppearanceAdaptor(
    val activity2: ClockWidgetConfigureActivity,
    val widgetId: Int
) : SettingsAdaptor(activity2) {

    /**
     * Order is fixed: getItemViewType, onBindViewHolder and TransparencyListener all index this
     * array by position, so reordering rows means changing all of them.
     */
    private val items: Array<SettingsItem>
    /**
     * Entries for the theme spinner, filtered by platform level below.
     */
    val adapter: EntryAdapter

    init {
        val theme = WidgetPreferences.getTheme(activity2)
        // Chosen from all entries, not the filtered list; first throws if the stored theme matches
        // no ThemeMode.
        val themeEntry = ThemeMode.entries.first { it.mode == theme }
        val themeSetting = SpinnerItem(themeEntry)
        // Reads the per-widget key directly, defaulting to 0 when nothing has been saved.
        val transparency = activity2.getSharedPreferences("ClockWidget", Context.MODE_PRIVATE).getInt(WidgetPreferences.buildKey(widgetId, "transparency"), 0)
        val transparencySetting = SettingsAdaptor.SliderItem()
        transparencySetting.value = transparency
        // Each color row keeps the described color, whose name becomes the row's subtitle.
        val textColorSetting = ColorInfo(describeColor(WidgetPreferences.getTextColor(activity2, widgetId)))
        val backgroundColorSetting = ColorInfo(describeColor(WidgetPreferences.getBackgroundColor(activity2, widgetId)))
        items = arrayOf(
            themeSetting,
            transparencySetting,
            textColorSetting,
            backgroundColorSetting,
            SettingsAdaptor.InfoItem(R.string.appearance_info)
        )
        // Offers exactly one of the two automatic modes, depending on the platform level.
        adapter = EntryAdapter(activity2, ThemeMode.entries.filter {
            when {
                // On API 29 (Q) or newer, battery-saver mode is dropped and follow-system is kept;
                // below Q it is the reverse.
                it == ThemeMode.MODE_NIGHT_AUTO_BATTERY && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> false
                it == ThemeMode.MODE_NIGHT_FOLLOW_SYSTEM && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q -> false
                else -> true
            }
        })

    }

    /**
     * Both color rows share type 3 so their holders can be reused for each other; the info row at
     * position 4 gets type 2.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 0
            1 -> 1
            2, 3 -> 3
            4 -> 2
            else -> {
                throw IllegalArgumentException("No view type defined for position: $position")
            }
        }
    }

    /**
     * The layout and the holder class are chosen from the same type number, so both when blocks
     * must stay in step.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutId = when (viewType) {
            0 -> R.layout.spinner_item
            1 -> R.layout.slider_item
            2 -> R.layout.info_item
            3 -> R.layout.list_item_2
            else -> {
                throw IllegalArgumentException("No layout defined for view type: $viewType")
            }
        }
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return when (viewType) {
            0 -> TextFieldViewHolder(view)
            1 -> SliderViewHolder(view)
            2 -> InfoViewHolder(view)
            3 -> TwoLineViewHolder(view)
            else -> {
                throw IllegalArgumentException("No layout defined for view type: $viewType")
            }
        }
    }

    /**
     * Each cast is valid only because getItemViewType gives that position the matching holder
     * type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (position) {
            0 -> {
                val spinnerItemViewHolder = holder as TextFieldViewHolder
                // Kind 0 makes the callback save and apply the theme.
                bindSpinner(spinnerItemViewHolder, position, adapter, R.string.theme, AppearanceCallback(this, 0))
            }

            1 -> {
                val sliderItemViewHolder = holder as SliderViewHolder
                sliderItemViewHolder.label.setText(R.string.transparency)
                val slider = sliderItemViewHolder.slider
                val transparency = items[position] as SettingsAdaptor.SliderItem
                // A rebound row drops its old listeners first, so setting the value stores nothing.
                slider.clearOnChangeListeners()
                slider.clearOnSliderTouchListeners()
                // The stored Int becomes the slider's Float value.
                slider.value = transparency.value.toFloat()
                slider.addOnChangeListener(TransparencyListener(this))
                slider.addOnSliderTouchListener(TransparencyTouchListener(this))
            }

            // Kinds 1 and 2 make the callback save under text-color or background-color keys.
            2 -> bindColorItem(holder as TwoLineViewHolder, position, R.string.widget_text_color, AppearanceCallback(this, 1))
            3 -> bindColorItem(holder as TwoLineViewHolder, position, R.string.widget_background_color, AppearanceCallback(this, 2))
            4 -> {
                val info = holder as InfoViewHolder
                val itemInfo = getItems()[position] as SettingsAdaptor.InfoItem
                info.textView.setText(itemInfo.textRes)
            }
        }

    }

    override fun getItems(): Array<SettingsItem> {
        return items
    }

    fun bindColorItem(holder: TwoLineViewHolder, position: Int, titleRes: Int, callback: SettingsCallback) {
        val item = items[position] as ColorInfo
        // Replaces any listener from an earlier bind; position lets the picker refresh this row
        // after a color is chosen.
        holder.itemView.setOnClickListener(ColorPickerClickListener(this, item, titleRes, callback, position))
        holder.title.setText(titleRes)
        holder.subtitle.setText(item.name)
    }

    companion object
}
