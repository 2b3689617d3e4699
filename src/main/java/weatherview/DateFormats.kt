/*
 * Its getters build new java.text formats on every access. DATE_TIME is an alias of dateTime, and
 * dateTimeFormat returns the object itself, so d can be reached through it.
 */
package weatherview

import java.text.DateFormat
import java.util.Date

/**
 * Short date and time formats of the device's locale. Each read makes a new format, so a locale
 * change shows at once and no thread shares one.
 */
object DateFormats {
    val dateTime: DateFormat get() = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT)

    val DATE_TIME: DateFormat get() = dateTime

    val TIME: DateFormat get() = DateFormat.getTimeInstance(DateFormat.SHORT)

    /** The compiled formatter's form: `dateTimeFormat.d(date)` formats as [dateTime]. */
    val dateTimeFormat get() = this

    fun d(date: Date): String = dateTime.format(date)
}
