// Stand-in for a machine name of ICU's LocaleDisplayNames.getInstance.
package t6

import com.ibm.icu.text.LocaleDisplayNames
import u6.p1

object n0_2 {
    fun a(locale: p1): LocaleDisplayNames = LocaleDisplayNames.getInstance(locale.locale)
}
