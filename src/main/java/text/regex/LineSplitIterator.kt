/*
 * Splits text lazily: hasNext scans from start for the next LF or CR, caches where it was found
 * and its length (2 for CR LF), and next returns the text before it and moves start past it. When
 * no delimiter remains, the rest becomes the last line with length -1, which ends the iteration.
 * "a\n" gives "a" then "", and empty input gives one "".
 */
package text.regex

import java.util.NoSuchElementException

/** Splits a CharSequence into lines, accepting LF, CR and CR/LF as delimiters. */
internal class LineSplitIterator(private val input: CharSequence) : Iterator<String> {
    /**
     * 0 means not yet computed, 1 means a line is ready, and 2 means finished.
     */
    private var state = 0
    private var start = 0
    private var matchStart = 0
    private var matchLength = 0

    override fun hasNext(): Boolean {
        if (state != 0) return state == 1
        if (matchLength < 0) {
            state = 2
            return false
        }
        var matchStart = input.length
        var matchLength = -1
        for (i in start until input.length) {
            val char = input[i]
            if (char == '\n' || char == '\r') {
                matchStart = i
                matchLength = if (char == '\r' && i + 1 < input.length && input[i + 1] == '\n') 2 else 1
                break
            }
        }
        state = 1
        this.matchLength = matchLength
        this.matchStart = matchStart
        return true
    }

    override fun next(): String {
        if (!hasNext()) throw NoSuchElementException()
        state = 0
        val result = input.subSequence(start, matchStart).toString()
        start = matchStart + matchLength
        return result
    }
}
