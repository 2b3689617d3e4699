// Hands a machine name of ICU's DecimalFormatProperties on to icu4j's: the settings a number pattern is parsed into.
package m6

import com.ibm.icu.impl.number.DecimalFormatProperties

class g_2 : DecimalFormatProperties() {
    /** Copies [other] into these properties. */
    fun e(other: g_2) {
        copyFrom(other)
    }
}
