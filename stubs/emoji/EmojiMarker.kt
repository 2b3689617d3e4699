// Stand-in for emoji2's exclusion callback: an emoji spanning the whole text gets its exclusion bit (4) set.
package emoji

class EmojiMarker(private val text: String, val kind: Int) : SpanHandler {
    override fun handleEmoji(input: CharSequence, start: Int, end: Int, metadata: EmojiMetadata): Boolean {
        if (start == 0 && end == text.length) {
            metadata.glyphState = metadata.glyphState or 4
            return false
        }
        return true
    }

    override fun getResult(): Any? = this
}
