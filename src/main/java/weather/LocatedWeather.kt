/*
 * Contract of three read-only values; nothing here checks their ranges, so implementers must
 * supply a valid time and position.
 */
package weather

/**
 * A stored weather payload: when it was made and for which position. WeatherFetcher reuses one
 * only while it is fresh and near, so every payload it fetches carries these three.
 */
interface LocatedWeather {
    /** Epoch milliseconds when the payload was fetched. */
    val created: Long
    val lat: Double
    val lon: Double
}
