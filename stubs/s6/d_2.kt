// Hand-on of machine names for ICU's number formatter settings chain: each d_2 adds one setting (key, value) to its parent's.
package s6

import com.ibm.icu.number.FormattedNumber
import com.ibm.icu.number.LocalizedNumberFormatter
import com.ibm.icu.number.NumberFormatter
import com.ibm.icu.number.Precision
import com.ibm.icu.util.MeasureUnit
import java.util.Locale

/** Keys as ICU numbers them: 1 locale, 3 unit, 4 precision, 10 unit width. */
class d_2(parent: d_2?, key: Int, value: Any?) {
    /**
     * Only keys 1, 3, 4 and 10 are handled and any other throws, while ICU's settings chain takes
     * many more.
     */
    val formatter: LocalizedNumberFormatter = when (key) {
        1 -> NumberFormatter.withLocale(value as Locale)
        3 -> parent!!.formatter.unit(value as MeasureUnit)
        4 -> parent!!.formatter.precision(value as Precision)
        10 -> parent!!.formatter.unitWidth(value as NumberFormatter.UnitWidth)
        else -> throw IllegalArgumentException("setting $key")
    }

    /** Formats [quantity] into [output]. */
    fun d(output: StringBuilder, quantity: m6.h_2) {
        output.append(formatter.format(quantity.value))
    }

    fun c(value: Long) = Formatted(formatter.format(value))

    /** A formatted number; [m] is its text. */
    class Formatted(number: FormattedNumber) {
        val m: CharSequence = number.toString()
    }
}

object j_2 {
    fun c(locale: Locale) = d_2(null, 1, locale)
}

object w_2 {
    fun d(minFraction: Int, maxFraction: Int): Precision = Precision.minMaxFraction(minFraction, maxFraction)
}
