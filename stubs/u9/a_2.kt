// Stand-in for a machine name of Kotlin internals: the hex formatter that Uuid.toString uses, and buildSet's build.
package u9

/**
 * b hands back the builder itself, so it stays mutable, unlike Kotlin's buildSet, whose build
 * makes later changes throw.
 */
object a_2 {
    private const val DIGITS = "0123456789abcdef"

    /**
     * Writes bytes [startIndex] until [endIndex] of [value] (byte 0 is the most significant) into
     * [dst] at [dstOffset] as lower-case hex, two characters a byte.
     */
    fun u(value: Long, dst: ByteArray, dstOffset: Int, startIndex: Int, endIndex: Int) {
        var dstIndex = dstOffset
        for (byteIndex in startIndex until endIndex) {
            val byte = (value shr ((7 - byteIndex) * 8)).toInt() and 0xFF
            dst[dstIndex++] = DIGITS[byte shr 4].code.toByte()
            dst[dstIndex++] = DIGITS[byte and 0x0F].code.toByte()
        }
    }

    /** Ends a set builder: the set, read-only from here on. */
    fun <E> b(builder: MutableSet<E>): Set<E> = builder
}
