/*
 * Serializable located weather overview with a place name and today and tomorrow texts, whose
 * defaults let them be absent.
 */
package dk.zalredor.clockwidget.weather

import kotlinx.serialization.Serializable
import weather.LocatedWeather

@Serializable
class WeatherOverview constructor(
    override val created: Long,
    override val lat: Double,
    override val lon: Double,
    val name: String,
    val timestamp: Long = 0,
    val today: String = "",
    val tomorrow: String = ""
) : LocatedWeather
