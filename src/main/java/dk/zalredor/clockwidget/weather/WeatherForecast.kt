/*
 * Serializable forecast entry implementing ForecastData, holding time, description, icon,
 * temperatures, wind and precipitation values with pop.
 */
package dk.zalredor.clockwidget.weather

import kotlinx.serialization.Serializable
import weather.ForecastData

@Serializable
class WeatherForecast constructor(
    override val timestamp: Long,
    val description: String,
    val icon: String,
    override val temperature: Int,
    override val feelsLike: Int,
    val windSpeed: Int,
    val windGust: Int,
    val windDirection: Int,
    val precipitation: Double,
    val pop: Double
) : ForecastData
