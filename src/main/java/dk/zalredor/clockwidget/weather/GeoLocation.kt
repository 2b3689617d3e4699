/*
 * Names a place by coordinates; country and state default to empty when absent from the input.
 */
package dk.zalredor.clockwidget.weather

import kotlinx.serialization.Serializable

@Serializable
class GeoLocation(
    val lat: Double,
    val lon: Double,
    val name: String,
    val country: String = "",
    val state: String = "",
)
