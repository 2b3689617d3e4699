/*
 * Both tables are indexed by level minus one, so level 1 maps to the first entry.
 */
package app.weather

import dk.zalredor.clockwidget.R

/** OpenWeatherMap's air quality index, 1 (good) to 5 (very poor): an icon and a name for each. */
object AirQualityLevels {
    private val icons = intArrayOf(R.drawable.aqi_1, R.drawable.aqi_2, R.drawable.aqi_3, R.drawable.aqi_4, R.drawable.aqi_5)
    private val labels = arrayOf("Good", "Fair", "Moderate", "Poor", "Very poor")

    /**
     * Level 3 reads index 2, which is aqi_3. A level outside 1 to 5 throws
     * ArrayIndexOutOfBoundsException.
     */
    fun icon(level: Int) = icons[level - 1]

    fun iconResource(aqi: Int) = icon(aqi)

    fun label(level: Int) = labels[level - 1]
}
