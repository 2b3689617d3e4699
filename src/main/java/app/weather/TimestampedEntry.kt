package app.weather

/**
 * Anything listed by time: hourly forecasts and a day's temperatures share the hourly list.
 */
interface TimestampedEntry {
    /** Epoch milliseconds. */
    val timestamp: Long
}
