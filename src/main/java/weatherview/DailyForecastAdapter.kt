/*
 * Binds the day list and, for the selected day, fills the shared details card and swaps in a fresh
 * hourly adapter. Construction already selects day 0, so the views must be wired and
 * forecast.daily must hold at least one day. Row taps call select and TabSelectedListener calls
 * showTab. The day RecyclerView is remembered when the adapter is attached, so that showTab can
 * toggle it against the hourly list.
 */
package weatherview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.weather.ForecastViewHolder
import app.weather.HourlyForecastBuilder
import app.weather.WeatherFormatter
import dk.zalredor.clockwidget.R
import dk.zalredor.clockwidget.weather.DayForecast
import dk.zalredor.clockwidget.weather.Weather
import dk.zalredor.clockwidget.weather.WeatherDetailsActivity
import dk.zalredor.clockwidget.weather.WeatherForecast
import views.ForecastDayViews
import weather.Forecast
import java.text.DateFormat
import java.util.Date
import kotlin.math.roundToInt

/**
 * The forecast page: lists the days; the selected day (today at first, or the tapped one) fills
 * the details card and the hourly list. The page's tabs show the hourly list (0) or the days (1).
 */
class DailyForecastAdapter(
    val activity: WeatherDetailsActivity,
    val views: ForecastDayViews,
    val formatter: WeatherFormatter,
    val forecast: Weather,
) : RecyclerView.Adapter<ForecastViewHolder>() {
    /**
     * Set when this adapter is attached; until then showTab can only toggle the hourly list.
     */
    private var daily: RecyclerView? = null

    init {
        select(0)
    }

    /**
     * One row per daily entry; the hours have their own adapter.
     */
    override fun getItemCount() = forecast.daily.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ForecastViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.weather_day, parent, false), false)

    /**
     * Rows use the short date format and the card the full one; wind and the max/min text go
     * through the same helpers as the card, so a row and the card always agree.
     */
    override fun onBindViewHolder(holder: ForecastViewHolder, position: Int) {
        val day = forecast.daily[position]
        holder.timeView.text = DateFormat.getDateInstance(DateFormat.SHORT).format(Date(day.timestamp))
        holder.iconView.setImageResource(WeatherFormatter.iconResource(day.icon))
        holder.temperatureView.text = temperatureRange(day)
        showWind(holder.windView, holder.windDirectionView, day.windSpeed, day.windDirection)
        holder.precipitationView.text = formatter.distanceText(day.precipitation)
        // The position is read at tap time, not at bind time, so a recycled or moved row selects
        // the day it shows now.
        holder.itemView.setOnClickListener { select(holder.bindingAdapterPosition) }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        daily = recyclerView
    }

    /** Fills the details card and the hourly list with the day at [position]. */
    fun select(position: Int) {
        // position must index forecast.daily, or this get throws.
        val day = forecast.daily[position]
        views.date.text = DateFormat.getDateInstance(DateFormat.FULL).format(Date(day.timestamp))
        views.description.text = day.description
        views.icon.setImageResource(WeatherFormatter.iconResource(day.icon))
        views.temperature.text = temperatureRange(day)
        showWind(views.wind, views.windDirection, day.windSpeed, day.windDirection)
        views.precipitation.text = formatter.distanceText(day.precipitation)
        // pop is a fraction: 0.456 becomes 45.6, rounded to 46, before percentText.
        views.pop.text = WeatherFormatter.percentText((day.pop * 100).roundToInt())
        views.sunrise.text = WeatherFormatter.timeOrEmptyText(day.sunrise)
        views.sunset.text = WeatherFormatter.timeOrEmptyText(day.sunset)
        // Today lists the next 24 hours, another day its own hours
        views.hourly.adapter = HourlyAdapter(HourlyForecastBuilder(position == 0, day, forecast.hourly, formatter).entries)
    }

    /** Tab 0 shows the selected day's hours, tab 1 the days. */
    fun showTab(position: Int) {
        // Any position other than 0 counts as the day list; once daily is attached, exactly one of
        // the two lists is visible.
        views.hourly.visibility = if (position == 0) View.VISIBLE else View.GONE
        daily?.visibility = if (position == 0) View.GONE else View.VISIBLE
    }

    /**
     * Maximum first, then minimum, joined by " / ".
     */
    private fun temperatureRange(day: DayForecast) =
        WeatherFormatter.temperatureText(day.tempMax) + " / " + WeatherFormatter.temperatureText(day.tempMin)

    /** The arrow points where the wind blows to, away from the direction it comes from. */
    private fun showWind(text: android.widget.TextView, arrow: android.widget.ImageView, speed: Int, direction: Int) {
        text.text = formatter.windSpeedText(speed)
        // Adding 180 turns the from-direction into the to-direction: wind from 90 gives a rotation
        // of 270.
        arrow.rotation = direction + 180f
    }

    /** The selected day's rows: hourly forecasts, then the day's temperatures after the last hour. */
    inner class HourlyAdapter(private val entries: List<Any>) : RecyclerView.Adapter<ForecastViewHolder>() {
        /**
         * The entry list is fixed for this adapter's life; select builds a new adapter instead of
         * changing this one.
         */
        override fun getItemCount() = entries.size

        /**
         * Hour rows inflate weather_hour and pass true where day rows pass false; feels-like, gust
         * and pop may be absent, hence the safe calls below.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ForecastViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.weather_hour, parent, false), true)

        override fun onBindViewHolder(holder: ForecastViewHolder, position: Int) {
            // Every entry must implement Forecast or the cast throws; only WeatherForecast entries
            // carry icon, wind and rain.
            val entry = entries[position] as Forecast
            holder.timeView.text = WeatherFormatter.timeOrEmptyText(entry.timestamp)
            holder.temperatureView.text = WeatherFormatter.temperatureText(entry.temperature)
            holder.feelsLikeView?.text = WeatherFormatter.temperatureText(entry.feelsLike)
            // A day's temperature has no weather of its own
            val hour = entry as? WeatherForecast
            // Resource 0 clears any icon a recycled holder still shows, and the other fields are
            // reset to empty the same way, so no earlier hour's values remain.
            holder.iconView.setImageResource(if (hour != null) WeatherFormatter.iconResource(hour.icon) else 0)
            holder.windView.text = if (hour != null) formatter.windSpeedText(hour.windSpeed) else ""
            // INVISIBLE keeps the arrow's space, so the row's layout does not shift between hours
            // and day temperatures.
            holder.windDirectionView.visibility = if (hour != null) View.VISIBLE else View.INVISIBLE
            holder.windDirectionView.rotation = (hour?.windDirection ?: 0) + 180f
            // A gust of 0 or less shows nothing; only positive gusts appear.
            holder.windGustView?.text = if (hour != null && hour.windGust > 0) formatter.windSpeedText(hour.windGust) else ""
            holder.precipitationView.text = if (hour != null) formatter.distanceText(hour.precipitation) else ""
            holder.popView?.text = if (hour != null) WeatherFormatter.percentText((hour.pop * 100).roundToInt()) else ""
        }
    }
}
