/*
 * Holds one day's forecast, decoded with kotlinx.serialization.
 */
package dk.zalredor.clockwidget.weather

import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be missing from the input, but precipitation, pop, sunrise, sunset and
 * temperature have none, so decoding fails without them.
 */
@Serializable
class DayForecast(
    val timestamp: Long,
    val description: String = "",
    val icon: String = "",
    val tempMin: Int = 0,
    val tempMax: Int = 0,
    val windSpeed: Int = 0,
    val windGust: Int = 0,
    val windDirection: Int = 0,
    val precipitation: Double,
    val pop: Double,
    val sunrise: Long,
    val sunset: Long,
    val temperature: Array<Temperature>,
)
