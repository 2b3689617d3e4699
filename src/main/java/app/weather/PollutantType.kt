/*
 * Each array holds four ascending bounds, so a value's level is one plus the number of bounds it
 * reaches.
 */
package app.weather

/**
 * The lower bounds (μg/m³) of index levels 2 to 5 for each pollutant, as OpenWeatherMap grades
 * them: a value below the first bound is level 1, one at or above the last is level 5.
 */
object PollutantType {
    val SO2_LEVELS = doubleArrayOf(20.0, 80.0, 250.0, 350.0)
    /**
     * For example, NO2 at 100 reaches 40 and 70 but not 150, so it is level 3.
     */
    val NO2_LEVELS = doubleArrayOf(40.0, 70.0, 150.0, 200.0)
    val PM10_LEVELS = doubleArrayOf(20.0, 50.0, 100.0, 200.0)
    val PM2_5_LEVELS = doubleArrayOf(10.0, 25.0, 50.0, 75.0)
    val O3_LEVELS = doubleArrayOf(60.0, 100.0, 140.0, 180.0)
    val CO_LEVELS = doubleArrayOf(4400.0, 9400.0, 12400.0, 15400.0)
}
