// Stand-in for a machine name of ICU's ULocale: c() is its base locale, l(n) the default for a category.
package u6

import com.ibm.icu.util.ULocale

class p1(val locale: ULocale) {
    /** ICU's base locale: language (a), script (b), country (c) and variant (d). */
    class Base(val a: String, val b: String, val c: String, val d: String)

    fun c() = Base(locale.language, locale.script, locale.country, locale.variant)

    companion object {
        /** The default locale of the ULocale.Category with this ordinal. */
        fun l(category: Int) = p1(ULocale.getDefault(ULocale.Category.values()[category]))
    }
}
