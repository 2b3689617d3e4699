// Stand-in for emoji2's EmojiProcessor callback: told of each emoji found, it says whether to go on.
package emoji

interface SpanHandler {
    fun handleEmoji(input: CharSequence, start: Int, end: Int, metadata: EmojiMetadata): Boolean

    fun getResult(): Any?
}
