package text.regex

import java.io.Serializable
import java.util.ArrayList
import java.util.regex.Pattern
import plural.Keyword
import plural.QueryState

/**
 * Holds either a compiled pattern or an ordered list of keywords, each with a
 * condition that decides when the keyword applies.
 */

class KeywordRouter : Serializable {

    /**
     * A kind 0 router holds a Pattern; the keyword methods throw ClassCastException on it.
     */
    constructor(value: String) {
        kind = 0
        entries = Pattern.compile(value)
    }

    constructor() {
        kind = 1
        entries = ArrayList<Keyword>()
    }

    /**
     * Adds a unique keyword to this object. Order is important, the first added condition
     * that is satisfied wins.
     *
     * @throws IllegalArgumentException if the keyword is already associated with this object.
     */
    fun addKeyword(keyword: Keyword) {
        val newWord = keyword.keyword
        // Duplicates are found by their keyword string alone.
        for (existing in entries as ArrayList<Keyword>)
            if (newWord == existing.keyword)
                throw IllegalArgumentException("Duplicate keyword: $newWord")
        (entries as ArrayList<Keyword>).add(keyword)
    }

    /**
     * Returns "other" for states the rules do not cover, else the keyword of the
     * first added entry whose condition the state satisfies.
     */
    fun keywordFor(
        queryState: QueryState
    ): String {
        // Such states get "other" without consulting any entry.
        if (queryState.isOutOfRange() || queryState.isInvalid()) {
            return "other"
        }
        val ite = (entries as ArrayList<Keyword>).iterator()
        var k: Keyword? = null
        // Entries are tried in insertion order, and the first satisfied condition wins.
        while (ite.hasNext()) {
            val candidate = ite.next()
            if (candidate.condition.isSatisfiedBy(queryState)) {
                k = candidate
                break
            }
        }
        // If no condition matches, the !! throws, so the entries must cover every valid in-range
        // state.
        return k!!.keyword
    }

    /**
     * Returns the pattern, or the keywords in this object in the order added,
     * delimited by ';'.
     */
    override fun toString(): String {
        return when (kind) {
            0 -> (entries as Pattern).toString()
            else -> {
                val buf = StringBuilder()
                for (k in (entries as ArrayList<Keyword>)) {
                    if (buf.length != 0)
                        // Separators go only between entries: a semicolon and two spaces.
                        buf.append(";  ")
                    buf.append(k)
                }
                buf.toString()
            }
        }
    }

    /* instance variables */
    val kind: Int
    /** a Pattern for kind 0, an ArrayList<Keyword> otherwise */
    val entries: Serializable

}
