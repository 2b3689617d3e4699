/*
 * Defaults created to timestamp, so implementers only need to supply the entry's time.
 */
package weather

/**
 * An hourly forecast entry. The first hourly entry is the hour the forecast was made in, so its
 * time also tells when the forecast was created.
 */
interface ForecastData : Forecast {
    val created: Long get() = timestamp
}
