// Stand-in for emoji2's emoji metadata: a flatbuffer table and the cached glyph state.
package emoji

import java.nio.ByteBuffer

class EmojiMetadata(val buffer: ByteBuffer, val position: Int) {
    var glyphState = 0

    fun metadataTable(): EmojiMetadata = this

    /** The flatbuffer vtable offset of a field, or 0 when the table does not have it. */
    fun fieldOffset(field: Int): Int {
        val vtable = position - buffer.getInt(position)
        return if (field < buffer.getShort(vtable)) buffer.getShort(vtable + field).toInt() else 0
    }
}
