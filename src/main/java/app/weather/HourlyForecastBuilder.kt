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
            // Only hour of day is compared, ignoring dates. If the last hour is 23, a temperature
            // at 02:00 is dropped. Both entry types must be TimestampedEntry.
            if (entries.isEmpty() || Calendar.getInstance().apply { setTime(Date(entry.timestamp)) }.get(Calendar.HOUR_OF_DAY) > Calendar.getInstance().apply { setTime(Date((entries.last() as TimestampedEntry).timestamp)) }.get(Calendar.HOUR_OF_DAY))
                entries.add(entry)
        }
    }
}
