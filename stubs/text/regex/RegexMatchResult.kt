// Stand-in for Kotlin's internal MatchResult over a java.util.regex.Matcher.
package text.regex

import java.util.regex.Matcher

internal class RegexMatchResult(val matcher: Matcher, val input: CharSequence) : MatchResult {
    override val range: IntRange
        get() = matcher.start() until matcher.end()

    override val value: String
        get() = matcher.group()

    /**
     * This is not a MatchNamedGroupCollection, so looking a group up by name throws, unlike
     * Kotlin's own result, which finds named groups.
     */
    override val groups: MatchGroupCollection = object : AbstractCollection<MatchGroup?>(), MatchGroupCollection {
        override val size: Int
            get() = matcher.groupCount() + 1

        override fun iterator(): Iterator<MatchGroup?> = (0 until size).map { get(it) }.iterator()

        // An unmatched optional group is null.
        override fun get(index: Int): MatchGroup? =
            matcher.group(index)?.let { MatchGroup(it, matcher.start(index) until matcher.end(index)) }
    }

    override val groupValues: List<String>
        get() = List(matcher.groupCount() + 1) { matcher.group(it) ?: "" }

    override fun next(): MatchResult? = MatchNextFunction(this)
}
