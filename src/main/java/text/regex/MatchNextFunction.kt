/*
 * Finds the next match of the same pattern with a fresh matcher, starting one character past an
 * empty match so it cannot repeat; it returns null when past the end or when no match remains.
 */
package text.regex

internal object MatchNextFunction : (RegexMatchResult) -> RegexMatchResult?
{
    override fun invoke(match: RegexMatchResult): RegexMatchResult? {
        val end = match.input.length
        val endPosition = match.matcher.end() + if (match.matcher.end() == match.matcher.start()) 1 else 0
        return if (endPosition <= end) {
            val nextMatch = match.matcher.pattern().matcher(match.input)
            if (!nextMatch.find(endPosition)) null else RegexMatchResult(nextMatch, match.input)
        }
        else null
    }
}
