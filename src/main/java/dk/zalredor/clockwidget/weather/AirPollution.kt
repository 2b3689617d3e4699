/*
 * Holds one air-quality reading for a named place and timestamp: an index plus pollutant
 * concentrations, decoded with kotlinx.serialization.
 */
package dk.zalredor.clockwidget.weather

import model.WeatherRecord
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps short input keys such as pm2_5 or no2 to readable properties; created, lat and
 * lon implement WeatherRecord.
 */
@Serializable
class AirPollution(
    override val created: Long,
    override val lat: Double,
    override val lon: Double,
    val name: String,
    val timestamp: Long,
    val aqi: Int,
    @SerialName("no") val nitrogenMonoxide: Double,
    @SerialName("co") val carbonMonoxide: Double,
    @SerialName("no2") val nitrogenDioxide: Double,
    @SerialName("o3") val ozone: Double,
    @SerialName("so2") val sulphurDioxide: Double,
    @SerialName("pm2_5") val pm25: Double,
    @SerialName("pm10") val pm10: Double,
    @SerialName("nh3") val ammonia: Double,
): WeatherRecord
