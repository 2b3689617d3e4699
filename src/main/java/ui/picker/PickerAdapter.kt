/*
 * Feeds three kinds of list into one RecyclerView adapter, chosen by the type of host given to the
 * constructor: launcher apps for a DispatchCallback, geocoded places for a LocationSearchActivity,
 * and air pollutant readings for a WeatherDetailsActivity. getItemViewType, onCreateViewHolder and
 * onBindViewHolder each branch on host in the same way. Every entry in items must therefore be the
 * type its branch casts to (AppItem, GeoLocation or PollutionItem), or binding throws a
 * ClassCastException. Pollution rows turn a reading into a numbered level by counting how many
 * thresholds it reaches.
 */
package ui.picker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.DispatchCallback
import app.theme.ThemeUtils
import app.weather.AirQualityLevels
import app.weather.LocationClickListener
import app.weather.PollutantType
import app.weather.PollutionItem
import app.weather.PollutionViewHolder
import app.weather.TwoLineViewHolder
import dk.zalredor.clockwidget.R
import dk.zalredor.clockwidget.weather.AirPollution
import dk.zalredor.clockwidget.weather.GeoLocation
import dk.zalredor.clockwidget.weather.LocationSearchActivity
import dk.zalredor.clockwidget.weather.WeatherDetailsActivity
import j6.a1
import j6.i1_2
import j6.y_2
import t6.n0_2
import com.ibm.icu.util.ULocale
import u6.p1
import u6.r1_2
import java.util.EnumMap

class PickerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Selects the row kind in every adapter callback and never changes after construction.
     */
    val host: Any
    /**
     * The app-picker dialog replaces this list with a one-element placeholder before any apps are
     * loaded.
     */
    var items: MutableList<Any>

    constructor(host: LocationSearchActivity, items: MutableList<Any>) {
        this.host = host
        this.items = items
    }
    /**
     * Starts empty, and the app-picker dialog fills items afterwards.
     */
    constructor(host: DispatchCallback) {
        this.host = host
        this.items = mutableListOf()
    }
    /**
     * Builds a fixed eight-row list. NO and NH3 get null thresholds, so their rows show no level
     * icon and no level text.
     */
    constructor(activity: WeatherDetailsActivity, pollution : AirPollution) {
        host = activity
        items = mutableListOf()
        items.add(PollutionItem(activity, R.string.NO, pollution.nitrogenMonoxide, null))
        items.add(PollutionItem(activity, R.string.CO, pollution.carbonMonoxide, PollutantType.CO_LEVELS))
        items.add(PollutionItem(activity, R.string.NO2, pollution.nitrogenDioxide, PollutantType.NO2_LEVELS))
        items.add(PollutionItem(activity, R.string.O3, pollution.ozone, PollutantType.O3_LEVELS))
        items.add(PollutionItem(activity, R.string.SO2, pollution.sulphurDioxide, PollutantType.SO2_LEVELS))
        items.add(PollutionItem(activity, R.string.PM2_5, pollution.pm25, PollutantType.PM2_5_LEVELS))
        items.add(PollutionItem(activity, R.string.PM10, pollution.pm10, PollutantType.PM10_LEVELS))
        items.add(PollutionItem(activity, R.string.NH3, pollution.ammonia, null))
    }
    override fun getItemViewType(position:  Int): Int {
        return when (host) {
            is DispatchCallback -> {
                // The view type is a layout id, which onCreateViewHolder inflates directly. An AppItem without a
                // uri shows the loading row instead of an app row.
                if ((items[position] as AppItem).uri != null) R.layout.app else R.layout.loading
            }
            else -> {
                // Location and pollution lists each use a single layout, so the default view type
                // is enough for them.
                super.getItemViewType(position)
            }
        }
    }
    override fun getItemCount(): Int {
        return items.size
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (host) {
            is DispatchCallback -> {
                // viewType is the layout id returned by getItemViewType, not an index.
                val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                ItemViewHolder(view)
            }
            is LocationSearchActivity -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.location_item, parent, false)
                TwoLineViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.air_pollution_level, parent, false)
                PollutionViewHolder(view)
            }
        }
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (host) {
            is DispatchCallback -> {
                val itemHolder = holder as ItemViewHolder
                val item = items[position] as AppItem

                // A new listener is attached on every bind, so a recycled row always opens the
                // item it now shows.
                itemHolder.itemView.setOnClickListener(ItemClickListener(this, item))
                // Both views are nullable on the holder, and loading rows are bound through this
                // same branch.
                itemHolder.icon?.let { it.setImageDrawable(item.icon) }
                itemHolder.label?.let { it.text = item.label }
            }
            is LocationSearchActivity -> {
                val t = (holder as TwoLineViewHolder)
                val hereAndNow = items[position] as GeoLocation
                t.title.text = hereAndNow.name
                var country = hereAndNow.country
                val availableType = ULocale.AvailableType.DEFAULT
                // The locale map in c is built once, under a lock on localeData. The null check is
                // repeated inside the lock so only one thread builds it, and the map is stored
                // only after the res_index walk has filled it.
                val localeData = i1_2.i.d("com/ibm/icu/impl/data/icudata", i1_2.f) as a1
                if (localeData.c == null) {
                    synchronized(localeData) {
                        if (localeData.c == null) {
                            val index = r1_2.x(localeData.b, localeData.a, "res_index", true) as i1_2
                            val map = EnumMap<ULocale.AvailableType, Array<p1>>(ULocale.AvailableType::class.java)
                            val sink = y_2(1)
                            sink.l = map
                            index.K("", sink)
                            localeData.c = map
                        }
                    }
                }
                // Replace the stored country code by the matching available locale's country
                var match: p1? = null
                // Searches a copy of the DEFAULT available-locale array and stops at the first
                // locale whose c().c equals the stored country.
                for (locale in (localeData.c[availableType] as Array<p1>).clone()) {
                    if (locale.c().c == country) {
                        match = locale
                        break
                    }
                }
                if (match != null) {
                    n0_2.a(p1.l(1))
                    country = match.c().c
                }
                // The subtitle reads as the country, a comma, then the location's state.
                t.subtitle.text = "$country, ${hereAndNow.state}"
                // The listener keeps the position as it was at bind time.
                t.itemView.setOnClickListener(LocationClickListener(this, position, host as LocationSearchActivity))
            }
            else -> {
                val pollutionViewHolder = (holder as PollutionViewHolder)
                val level = pollutionViewHolder.level
                val item = items[position] as PollutionItem
                val icon = pollutionViewHolder.icon
                val value = item.value
                val levels = item.levels
                // INVISIBLE keeps the icon's space in the row when a pollutant has no thresholds.
                icon.visibility = if (levels != null) View.VISIBLE else View.INVISIBLE
                // Cleared first because a recycled holder may still show the previous row's level
                // text.
                level.text = null
                levels?.let {
                    // Level is one past the count of thresholds the value reaches
                    var i = 0
                    // With thresholds [10, 20, 30] and value 25, the loop stops at i = 2 because
                    // 25 < 30, which gives level 3. A value of 5 gives level 1, and a value of 40
                    // passes all three thresholds, which gives level 4. The thresholds must be
                    // ascending for this count to hold.
                    while (i < levels.size) {
                        if (value < levels[i])
                            break
                        i++
                    }
                    ++i
                    icon.setImageResource(AirQualityLevels.icon(i))
                    level.setText(AirQualityLevels.label(i))
                    val activity = host as WeatherDetailsActivity
                    // Levels 1 to 5 map to theme colour attributes resolved against the activity's
                    // theme. Any other level falls back to colorPrimary.
                    level.setTextColor(ContextCompat.getColor(activity, ThemeUtils.resolveResourceId(activity, when (i) {
                        1 -> R.attr.colorSuccess
                        2 -> R.attr.colorInfo
                        3 -> R.attr.colorInfo
                        4 -> R.attr.colorWarning
                        5 -> R.attr.colorError
                        else -> R.attr.colorPrimary   }
                    )))
                }
                pollutionViewHolder.description.setText(item.title, TextView.BufferType.SPANNABLE)
                // The reading is printed with toString, so no rounding or unit is added here.
                pollutionViewHolder.value.text = value.toString()
            }
        }
    }
}
