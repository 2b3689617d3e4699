// Stand-in for a machine name of ICU's AffixPatternProvider: the affix texts of a number pattern and what they contain.
package m6

interface a_2 {
    fun e(internalTextIndex: Int, guestPathIndex: Int): Char

    fun f(internalTextIndex: Int): Boolean

    fun getString(internalTextIndex: Int): String

    fun h(): Boolean

    fun i(): Boolean

    fun k(): Boolean

    fun l(): Boolean

    fun n(): Boolean

    fun o(internalTextIndex: Int): Int
}
