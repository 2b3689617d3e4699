/*
 * Turns weather JSON into indented, locale-formatted text and supplies the unit conversions behind
 * it. appendTree walks objects and arrays recursively. For each leaf it picks a function from the
 * key table by the leaf's key or its parent's key, and unmatched leaves print through toString.
 * The functions convert Kelvin temperatures, meters-per-second speeds, millimeter amounts and
 * epoch seconds, then pass finished numbers to ICU NumberFormatter through the companion's
 * helpers. Their units follow measurementSystem, which is resolved once per instance from the
 * stored preference or the default locale.
 */
package app.weather

import android.content.Context
import com.ibm.icu.number.NumberFormatter
import com.ibm.icu.number.NumberFormatter.UnitWidth
import com.ibm.icu.number.Precision
import com.ibm.icu.text.MeasureFormat
import com.ibm.icu.util.LocaleData
import com.ibm.icu.util.MeasureUnit
import com.ibm.icu.util.ULocale
import dk.zalredor.clockwidget.R
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt
import weatherview.DateFormats

class WeatherFormatter(val context: Context) {
    /**
     * Keys are JSON property names, and several keys share one function, so a new key with a known
     * unit needs only an entry here.
     */
    private val formatters = mapOf(
        "temp" to ::formatTemp,
        "feels_like" to ::formatTemp,
        "dew_point" to ::formatTemp,
        "wind_speed" to ::formatSpeed,
        "wind_gust" to ::formatSpeed,
        "wind_deg" to ::formatWindDirection,
        "dt" to ::formatTime,
        "rain" to ::formatPrecipitationVolume,
        "snow" to ::formatPrecipitationVolume,
        "precipitation" to ::formatPrecipitationHour,
        "1h" to ::formatPrecipitationHour,
        "visibility" to ::formatVisibility,
        "pressure" to ::formatPressure,
        "humidity" to ::formatPercentage,
        "clouds" to ::formatPercentage,
        "pop" to ::formatPropability,
        "moonrise" to ::formatTOD,
        "moonset" to ::formatTOD,
        "sunrise" to ::formatTOD,
        "sunset" to ::formatTOD,
        "icon" to ::formatIcon
    )

    /**
     * The value is cast to Number before widening, so a JSON string or boolean here throws
     * ClassCastException rather than being parsed.
     */
    private fun num(n: Any?) = ((n) as Number).toDouble()

    private fun formatSpeed(value: Any): String {
        var v = num(value)
        if (measurementSystem != UnitSystem.METRIC) {
            // One mile per hour is 0.44704 m/s, so 5 m/s becomes 11.18 and rounds to 11;
            // windSpeedText receives the value already in the target unit.
            v /= 0.44704
        }
        return windSpeedText(v.roundToInt())
    }

    private fun formatTemp(value: Any): String {
        val v = num(value)
        // Input is Kelvin: 293.15 gives 20 in metric and 20 * 1.8 + 32 = 68 in imperial, rounded
        // to a whole degree before formatting.
        return temperatureText(if (measurementSystem == UnitSystem.METRIC) {
            (v - 273.15).roundToInt()
        } else {
            ((v - 273.15) * 1.8 + 32).roundToInt()
        })
    }
    /**
     * Epoch seconds times 1000 give the milliseconds Date expects.
     */
    private fun formatTime(value: Any): String = dateTimeText((value as Number).toLong() * 1000)
    /**
     * Same scaling, but a zero timestamp yields an empty string through timeOrEmptyText.
     */
    private fun formatTOD(value: Any): String = timeOrEmptyText(num(value).toLong() * 1000)
    /**
     * A 0 to 1 fraction is scaled to percent and truncated, not rounded: 0.5 gives 50, and 0.999
     * gives 99.
     */
    private fun formatPropability(value: Any): String = percentText((num(value) * 100).toInt())
    /** The icon code as the chat's "${<drawable id>}" placeholder, which the chat list swaps for the icon. */
    private fun formatIcon(value: Any): String = "\${${iconResource(value.toString())}}"

    private fun formatWindDirection(value: Any): String = value.toString();

    private fun formatPrecipitationVolume(value: Any): String = distanceText(num(value))
    private fun formatPrecipitationHour(value: Any): String = distanceText(num(value))
    private fun formatPressure(value: Any): String = value.toString()
    private fun formatVisibility(value: Any): String = ValueFormatter(2, this)(value) as String
    /**
     * The value is already a percentage, and toInt drops any fractional part.
     */
    private fun formatPercentage(value: Any): String = percentText(num(value).toInt())

    /**
     * Read once at construction, so a changed preference reaches only formatters created
     * afterward; an unknown stored name makes valueOf throw IllegalArgumentException.
     */
    val measurementSystem = context.getSharedPreferences("ClockWidget", Context.MODE_PRIVATE)
        .getString("measurement_system", UnitSystem.DEFAULT.toString())
        .let { value ->
            var result = UnitSystem.valueOf(value!!)
            if (result == UnitSystem.DEFAULT) {
                // DEFAULT defers to the locale: only the US system maps to IMPERIAL, while SI and
                // the UK system both map to METRIC.
                when (LocaleData.getMeasurementSystem(ULocale.getDefault())) {
                    LocaleData.MeasurementSystem.US -> {
                        result = UnitSystem.IMPERIAL
                    }
                    else -> {
                        result = UnitSystem.METRIC
                    }
                }
            }
            result
        }

    // The value is in millimeters; imperial output is converted to inches.
    fun distanceText(meters: Double): String = if (measurementSystem == UnitSystem.METRIC) {
        // Metric: zero prints nothing, amounts under 1 print as "<1" with the locale's short unit
        // name, and larger ones round to whole millimeters, so 3.6 becomes 4.
        if (meters == 0.0) {
            ""
        } else if (meters < 1.0) {
            String.format(
                "<1 %s", MeasureFormat.getInstance(Locale.getDefault(), MeasureFormat.FormatWidth.SHORT)
                    .getUnitDisplayName(MeasureUnit.MILLIMETER))
        } else {
            NumberFormatter.withLocale(Locale.getDefault())
                .unit(MeasureUnit.MILLIMETER)
                .unitWidth(UnitWidth.SHORT)
                .format(meters.roundToInt().toLong())
                .toString()
        }
    } else {
        // Imperial divides by 25.4: 1 mm is about 0.039 in, which falls under the 0.05 threshold
        // and gives "<0.1" with the inch name.
        val inches = meters / 25.4
        if (inches == 0.0) {
            ""
        } else if (inches < 0.05) {
            String.format(
                "<0.1 %s", MeasureFormat.getInstance(Locale.getDefault(), MeasureFormat.FormatWidth.SHORT)
                    .getUnitDisplayName(MeasureUnit.INCH))
        } else {
            // Output has at most one decimal and no forced trailing zero: 3.6 mm is 0.1417 in and
            // prints 0.1, while 25.4 mm prints 1, not 1.0.
            NumberFormatter.withLocale(Locale.getDefault())
                .unit(MeasureUnit.INCH)
                .unitWidth(UnitWidth.FORMAL)
                .precision(Precision.minMaxFraction(0, 1))
                .format(inches)
                .toString()
        }
    }

    fun windSpeedText(metersPerSecond: Int): String {
        // Any system other than METRIC pairs mile with hour, and perUnit joins the pair into one
        // compound unit.
        val enumPair = when (measurementSystem) {
            UnitSystem.METRIC -> {
                MeasureUnit.METER to MeasureUnit.SECOND
            }
            else -> {
                MeasureUnit.MILE to MeasureUnit.HOUR
            }
        }
        return NumberFormatter.withLocale(Locale.getDefault())
            .unit(enumPair.first)
            .perUnit(enumPair.second)
            .unitWidth(UnitWidth.SHORT)
            .format(metersPerSecond.toLong())
            .toString()
    }

    /** [measurementSystem] under the name the compiled formatters (ValueFormatter) read. */
    val mSystem get() = measurementSystem

    // The formatters in the instance form the compiled ones (ValueFormatter) call. The Int forms
    // keep calls with a ready value, inside this class too, on the companion's formatting.
    fun temperatureText(celsius: Int) = Companion.temperatureText(celsius)
    /**
     * Takes Kelvin, unlike the Int overload, which takes a finished value in the user's unit; a
     * null argument throws NullPointerException at !!.
     */
    fun temperatureText(kelvin: Any?) = formatTemp(kelvin!!)
    fun percentText(percent: Int) = Companion.percentText(percent)
    fun probabilityText(value: Any?) = formatPropability(value!!)
    fun timeText(epochSeconds: Any?) = formatTOD(epochSeconds!!)
    fun speedText(metersPerSecond: Any?) = formatSpeed(metersPerSecond!!)
    fun iconResource(icon: String) = Companion.iconResource(icon)

    companion object {
        // Only these two keys get translated labels in appendTree, and every other key prints
        // under its raw name.
        private val labelIds = mapOf(
            "dt" to R.string.dt,
            "pop" to R.string.pop
        )

        // GENERIC_TEMPERATURE at NARROW width shows a degree sign without a scale letter, so
        // callers must pass a value already in the user's unit.
        fun temperatureText(celsius: Int): String {
            return NumberFormatter.withLocale(Locale.getDefault())
                .unit(MeasureUnit.GENERIC_TEMPERATURE)
                .unitWidth(UnitWidth.NARROW)
                .format(celsius.toLong())
                .toString()
        }

        fun percentText(percent: Int): String {
            return NumberFormatter.withLocale(Locale.getDefault())
                .unit(MeasureUnit.PERCENT)
                .unitWidth(UnitWidth.SHORT)
                .format(percent.toLong())
                .toString()
        }

        fun dateTimeText(epochMillis: Long): String {
            return DateFormats.DATE_TIME.format(Date(epochMillis))
        }

        fun timeOrEmptyText(epochMillis: Long): String {
            // Zero is treated as no time and prints nothing, instead of formatting the epoch
            // start.
            return if (epochMillis == 0L) {
                ""
            } else {
                DateFormats.TIME.format(Date(epochMillis))
            }
        }

        val iconResources = mapOf(
            "01d" to R.drawable.weather_clear,
            "01n" to R.drawable.weather_clear_night,
            "02d" to R.drawable.weather_few_clouds,
            "02n" to R.drawable.weather_few_clouds_night,
            "03d" to R.drawable.weather_clouds,
            "03n" to R.drawable.weather_clouds_night,
            "04d" to R.drawable.weather_many_clouds,
            "04n" to R.drawable.weather_many_clouds,
            "09d" to R.drawable.weather_showers_scattered_day,
            "09n" to R.drawable.weather_showers_scattered_night,
            "10d" to R.drawable.weather_showers_day,
            "10n" to R.drawable.weather_showers_night,
            "11d" to R.drawable.weather_storm_day,
            "11n" to R.drawable.weather_storm_night,
            "12d" to R.drawable.weather_snow_scattered_day,
            "12n" to R.drawable.weather_snow_scattered_night,
            "13d" to R.drawable.weather_snow,
            "13n" to R.drawable.weather_snow,
            "14d" to R.drawable.weather_freezing_rain,
            "14n" to R.drawable.weather_freezing_rain,
            "15d" to R.drawable.weather_snow_rain,
            "15n" to R.drawable.weather_snow_rain,
            "50d" to R.drawable.weather_mist,
            "50n" to R.drawable.weather_mist
        )
        // Unknown codes give 0, which is never a valid Android resource id, so formatIcon then
        // emits "${0}".
        fun iconResource(icon: String): Int = iconResources[icon]?: 0

        /**
         * The chat data's wind direction as an icon: the arrow placeholder for every direction, as
         * the art has no variant per direction.
         */
        fun colorText(degrees: Int): Int = R.drawable.wind_direction
    }

    /**
     * Appends node to str as indented "key: value" lines; path holds the keys and array indices
     * from the root and decides both the indentation and the choice of formatter.
     */
    fun appendTree(str: StringBuilder, node: Any?, path: List<String>) {
        // Two spaces per path element, applied to this node's children: under path [main], each
        // child line starts with two spaces.
        val pad = "".padStart(path.size * 2)

        when(node) {
            is JSONObject -> {
                // A nested container ends its parent's "key: " line before listing its children,
                // and the root, with an empty path, starts without a blank line.
                if (path.size > 0) {
                    str.append('\n')
                }
                for (prop in node.keys()) {
                    str.append(
                        "$pad${
                            labelIds.get(prop)?.let { context.getString(it) } ?: prop
                        }: "
                    )
                    // In metric, {"main":{"temp":293.15}} yields "main:" followed by an indented
                    // "temp: 20°" line.
                    appendTree(str, node.get(prop), path + prop)
                }
            }
            is JSONArray -> {
                if (path.size > 0) {
                    str.append('\n')
                }
                val length = node.length()
                for (i in 0 until length) {
                    str.append("$pad$i: ")
                    appendTree(str, node.get(i), path + i.toString())
                }
            }
            else -> {
                // A null node leaves the key with an empty value and still ends the line.
                if (node != null) {
                    // Fall back to the parent key's formatter, e.g. for "rain" -> "1h".
                    val formatter =
                        formatters.get(path.last()) ?: if (path.size > 1) {
                            formatters.get(path.get(path.size - 2))
                        } else {
                            null
                        }
                    str.append(formatter?.invoke(node) ?: node.toString())
                }
                str.append('\n')
            }
        }
    }

}
