/*
 * Acts as one single-argument function whose behaviour is fixed by the selector. Most selectors
 * cast the receiver to WeatherFormatter and turn the argument into display text, while others
 * format a date, pass on a Throwable or notify observers. The selector therefore also fixes which
 * receiver and argument types are valid, and a mismatch throws ClassCastException. Each branch
 * returns a string or Unit.
 */
package app.weather

import com.ibm.icu.number.NumberFormatter
import java.util.Date
import java.util.Locale
import weatherview.DateFormats

/**
 * Function references bound to [receiver]; [selector] picks the referenced function.
 */
class ValueFormatter(val selector: Int, val receiver: Any?) : (Any?) -> Any? {
    /**
     * Needed for the unchecked cast of the argument to Set<Int> in the else branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any? = when (selector) {
        0, 1, 19, 20 -> {
            val formatter = receiver as WeatherFormatter
            // Any Number is accepted, so in a non-metric system an input of 50.8 is formatted as
            // 2.0.
            val value = (p0 as Number).toDouble()
            // Millimetres become inches outside the metric system
            formatter.distanceText(if (formatter.mSystem != UnitSystem.METRIC) value / 25.4 else value)
        }
        2 -> {
            val formatter = receiver as WeatherFormatter
            val system = formatter.mSystem
            // Truncated to a whole number before conversion, so an input of 1500.9 is treated as
            // 1500.
            val value = (p0 as Number).toInt().toDouble()
            val distance = if (system != UnitSystem.METRIC) value / 1609.344 else value
            val unit = if (system == UnitSystem.METRIC) u6.n0_2.C else u6.n0_2.D
            val numberFormatter = s6.d_2(
                s6.d_2(
                    s6.d_2(s6.j_2.c(Locale.getDefault()), 3, unit),
                    10,
                    NumberFormatter.UnitWidth.SHORT,
                ),
                4,
                s6.w_2.d(0, 2),
            )
            val output = StringBuilder()
            numberFormatter.d(output, m6.h_2(distance))
            output.toString()
        }
        3 -> {
            val value = (p0 as Number).toInt()
            s6.d_2(s6.d_2(s6.j_2.c(Locale.getDefault()), 3, u6.n0_2.F), 10, NumberFormatter.UnitWidth.SHORT).c(value.toLong()).m.toString()
        }
        4, 5 -> (receiver as WeatherFormatter).percentText((p0 as Number).toInt())
        6 -> (receiver as WeatherFormatter).probabilityText(p0)
        7, 8, 9, 11 -> (receiver as WeatherFormatter).timeText(p0)
        10, 13, 14 -> (receiver as WeatherFormatter).temperatureText(p0)
        15, 16 -> (receiver as WeatherFormatter).speedText(p0)
        // Wraps the result in a literal dollar-brace placeholder, so a resource of 42 yields the
        // text ${42}.
        12 -> (receiver as WeatherFormatter).iconResource(p0.toString()).let { "\${$it}" }
        17 -> WeatherFormatter.colorText((p0 as Number).toInt()).let { "\${$it}" }
        // Seconds since the epoch
        18 -> DateFormats.dateTimeFormat.d(Date((p0 as Number).toLong() * 1000))
        21 -> {
            (receiver as n8.z0_2).l(p0 as Throwable)
            Unit
        }
        else -> {
            // Notify each observer of the invalidated ids it watches
            val targets = p0 as Set<Int>
            val tracker = receiver as x1.h_2
            // Observers are copied while the lock is held and notified only after it is released,
            // so no callback runs while holding it.
            val lock = tracker.d
            lock.lock()
            val copy = try { tracker.c.values.toList() } finally { lock.unlock() }
            (copy as Iterable<x1.m_2>).forEach { observer ->
                val ids = observer.b
                val values = observer.c
                // With zero ids, nothing is notified. With one matching id, the observer's d set
                // is passed as is. Otherwise the values at matching indices are gathered, so ids
                // [3, 7], values [a, b] and targets {7} give {b}.
                val pruned = when (ids.size) {
                    0 -> emptySet()
                    1 -> if (ids[0] in targets) observer.d else emptySet()
                    else -> {
                        val builder = LinkedHashSet<String>()
                        ids.forEachIndexed { index, id -> if (id in targets) builder.add(values[index]) }
                        u9.a_2.b(builder)
                    }
                }
                // Observers with no matching id are skipped.
                if (pruned.isNotEmpty()) observer.a.a(pruned)
            }
            Unit
        }
    }
}
