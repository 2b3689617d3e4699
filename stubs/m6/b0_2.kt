// Stand-in for a machine name of ICU's PropertiesAffixPatternProvider: answers from the pattern text itself, with no affix parsing.
package m6

class b0_2(properties: g_2) {
    private val pattern = properties.pattern

    /** Whether the pattern has a negative subpattern with a minus sign. */
    @JvmField val q = pattern.substringAfter(';', "").contains('-')

    /** Whether the pattern has a number body. */
    @JvmField val r = pattern.any { it == '0' || it == '#' }

    fun getString(index: Int): String = pattern

    fun e(index: Int, position: Int): Char = getString(index)[position]

    fun o(index: Int): Int = getString(index).length

    fun f(type: Int): Boolean = false

    fun h(): Boolean = pattern.contains('\u00a4')

    fun i(): Boolean = pattern.contains('+')

    fun l(): Boolean = pattern.contains(';')
}
