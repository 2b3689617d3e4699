package text.regex

import java.util.NoSuchElementException

/**
 * Yields the ranges between matches, then the tail after the last match. For example, "a,b" split
 * on "," gives 0..0 and 2..2.
 */
internal class RegexMatchIterator(private val sequence: RegexMatchSequence): Iterator<IntRange> {
    /** stored next item */
    private var nextItem: IntRange? = null
    /** start index of the next range */
    private var nextStart: Int = 0.coerceIn(0, sequence.input.length)
    /** counter of found elements */
    private var matchCount = 0
    /**
     * A value of -1 means the tail has been emitted and iteration is finished.
     */
    private var searchIndex: Int = nextStart
    /**
     * result of previous call to [computeNext],
     * `-1` represents that the item is not computed yet,
     * `1` represents that [computeNext] produced a new item,
     * `0` represents that there are no more items.
     */
    private var state = -1

    private fun computeNext() {
        when {
            searchIndex < 0 -> {
                state = 0; nextItem = null
                return
            }
            // With a positive limit, the limit-th range takes the rest of the input. For example,
            // limit 2 on "a,b,c" gives 0..0 and 2..4. The counter only advances when limit > 0.
            sequence.limit > 0 && ++matchCount >= sequence.limit -> {
                nextItem = IntRange(nextStart, sequence.input.lastIndex); searchIndex = -1
            }
            // Reached after an empty match at the very end; only the tail remains.
            searchIndex > sequence.input.length -> {
                nextItem = IntRange(nextStart, sequence.input.lastIndex); searchIndex = -1
            }
            else -> {
                val match = sequence.nextMatchFn(sequence.input, searchIndex)
                if (match == null) {
                    nextItem = IntRange(nextStart, sequence.input.lastIndex)
                    searchIndex = -1
                } else {
                    val (index, length) = match
                    // until leaves out the match itself, so an empty range appears between
                    // adjacent matches.
                    nextItem = nextStart until index
                    nextStart = index + length
                    // Next search start from the end of the current match
                    //   advance by one if last match was empty to avoid infinite loop
                    searchIndex = nextStart + if (length == 0) 1 else 0
                }
            }
        }
        state = 1
    }

    override fun next(): IntRange {
        if (state == -1) computeNext()
        if (state == 0) throw NoSuchElementException()
        val result = nextItem as IntRange
        nextItem = null
        state = -1
        return result
    }

    override fun hasNext(): Boolean {
        if (state == -1) computeNext()
        return state == 1
    }
}
