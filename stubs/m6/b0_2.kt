// Hands a machine name of ICU's PropertiesAffixPatternProvider on to icu4j's: the affixes of the parsed pattern and what they contain.
package m6

import com.ibm.icu.impl.number.PropertiesAffixPatternProvider

/** h, i and l are ICU's sign queries in the order AffixPatternProvider declares them; q and r its two stored flags. */
class b0_2(properties: g_2) {
    private val provider = PropertiesAffixPatternProvider.forProperties(properties)

    /** Whether the pattern holds a currency sign. */
    @JvmField val q = provider.hasCurrencySign()

    /** Whether the currency sign stands for the decimal separator. */
    @JvmField val r = provider.currencyAsDecimal()

    fun getString(index: Int): String = provider.getString(index)

    fun e(index: Int, position: Int): Char = provider.charAt(index, position)

    fun o(index: Int): Int = provider.length(index)

    fun f(type: Int): Boolean = provider.containsSymbolType(type)

    fun h(): Boolean = provider.positiveHasPlusSign()

    fun i(): Boolean = provider.hasNegativeSubpattern()

    fun l(): Boolean = provider.negativeHasMinusSign()
}
