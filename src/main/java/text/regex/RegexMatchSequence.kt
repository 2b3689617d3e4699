/*
 * Lazily yields the ranges between matches, and each iterator() call starts a new independent
 * pass.
 */
package text.regex

internal class RegexMatchSequence (
    val input: CharSequence,
    val limit: Int,
    val nextMatchFn: (CharSequence, Int) -> Pair<Int, Int>?) : Sequence<IntRange> {

    override fun iterator(): Iterator<IntRange> = RegexMatchIterator(this)
}
