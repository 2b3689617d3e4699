package app.weather

import dk.zalredor.clockwidget.weather.DayForecast
import dk.zalredor.clockwidget.weather.WeatherForecast
import java.util.Calendar
import java.util.Date

/**
 * entries mixes hourly forecasts and day temperatures, hence Any.
 */
class HourlyForecastBuilder(onlyHours: Boolean, val day: DayForecast, hourly: Array<WeatherForecast>, formatter: WeatherFormatter) {
    val entries = ArrayList<Any>()
    init {
        for (entry in hourly) {
            val dayCalendar = Calendar.getInstance().apply { setTime(Date(day.timestamp)) }
            val entryCalendar = Calendar.getInstance().apply { setTime(Date(entry.timestamp)) }
            val sameDay = dayCalendar.get(Calendar.YEAR) == entryCalendar.get(Calendar.YEAR)
                    && dayCalendar.get(Calendar.MONTH) == entryCalendar.get(Calendar.MONTH)
                    && dayCalendar.get(Calendar.DAY_OF_MONTH) == entryCalendar.get(Calendar.DAY_OF_MONTH)
            // && binds tighter than ||. With onlyHours, the first 24 entries are kept whatever
            // their date. Otherwise only entries on the day's date are kept.
            if (entries.size < 24 && onlyHours || sameDay)
                entries.add(entry)
        }
        // Temperatures are only appended after the last hour already listed
        for (entry in day.temperatures) {
            // Whole timestamps are compared, so a list that runs into the next day keeps its order.
            // Both entry types must be TimestampedEntry.
            if (entries.isEmpty() || entry.timestamp > (entries.last() as TimestampedEntry).timestamp)
                entries.add(entry)
        }
    }
}
