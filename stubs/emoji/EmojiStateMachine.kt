// Stand-in for emoji2's matching state machine: its mode (1 idle, 2 in a sequence) and walk through the trie.
package emoji

class EmojiStateMachine {
    var mode = 1
    var rootNode: EmojiNode? = null
    var currentNode: EmojiNode? = null
    var flushNode: EmojiNode? = null
    var sequenceLength = 0
    var lastCodePoint = 0

    fun reset() {
        mode = 1
        currentNode = rootNode
        sequenceLength = 0
    }

    /** A single code point is shown as emoji when the emoji presentation selector follows it. */
    fun isEmojiStyle(): Boolean = lastCodePoint == 0xFE0F
}
