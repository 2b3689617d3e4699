/*
 * Three kinds of work. AIR_POLLUTION is the same constant as POLLUTION, not a fourth value.
 */
package app.weather

/**
 * What a WeatherFetcher run fetches. The ordinal goes into the work's input data, so the order is
 * fixed.
 */
enum class WeatherWorkType {
    FORECAST,
    OVERVIEW,
    POLLUTION;

    companion object {
        /** The air quality page's name for POLLUTION. */
        val AIR_POLLUTION = POLLUTION
    }
}
