// Stand-in for a machine name of ICU's available-locales sink: fills its map (l) with ICU's locales of each type.
package j6

import com.ibm.icu.util.ULocale
import u6.p1
import java.util.EnumMap

class y_2(val kind: Int) {
    var l: EnumMap<ULocale.AvailableType, Array<p1>>? = null

    fun put(bundle: i1_2) {
        for (type in ULocale.AvailableType.values()) {
            l!![type] = ULocale.getAvailableLocalesByType(type).map { p1(it) }.toTypedArray()
        }
    }
}
