/*
 * Serializable forecast entry with a timestamp plus integer temperature and feels-like values.
 */
package dk.zalredor.clockwidget.weather

import kotlinx.serialization.Serializable
import weather.Forecast

@Serializable
class Temperature(
    override val timestamp: Long,
    override val temperature: Int,
    override val feelsLike: Int
) : Forecast
