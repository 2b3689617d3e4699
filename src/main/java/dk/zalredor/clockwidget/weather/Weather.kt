/*
 * Serializable weather snapshot for one named location, holding coordinates, creation time and the
 * hourly and daily forecast arrays.
 */
package dk.zalredor.clockwidget.weather

import kotlinx.serialization.Serializable
import weather.Snapshot

@Serializable
class Weather(
    override val created: Long,
    override val lat: Double,
    override val lon: Double,
    val name: String,
    val hourly: Array<WeatherForecast>,
    val daily: Array<DayForecast>
) : Snapshot {
    /**
     * %tR prints created as a 24-hour hour:minute time and the coordinates use two decimals, e.g.
     * weather{14:05, 55.68, 12.57}.
     */
    override fun toString(): String {
        return String.format("weather{%tR, %.2f, %.2f}", created, lat, lon)
    }
}
