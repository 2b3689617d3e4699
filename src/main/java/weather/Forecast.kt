/*
 * Adds two whole-number readings to a timestamped entry; the hourly list reads every row through
 * it.
 */
package weather

import app.weather.TimestampedEntry

/**
 * One forecast temperature at a moment; both values are whole numbers in the fetched units.
 */
interface Forecast : TimestampedEntry {
    val temperature: Int
    val feelsLike: Int
}
