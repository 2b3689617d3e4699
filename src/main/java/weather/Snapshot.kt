package weather

/**
 * A forecast fetched for one place at one time (the hourly and daily Weather).
 */
interface Snapshot : LocatedWeather
