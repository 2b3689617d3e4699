/*
 * Holds a 128-bit identifier as two longs, with value equality, unsigned ordering by the high half
 * first, an XOR-folded hash and a 36-character hyphenated text form.
 */
package util.uuid

import java.io.Serializable

class Uuid(
    val mostSigBits: Long,
    val leastSigBits: Long
) : Comparable<Uuid>, Serializable {

    // Both halves are compared as unsigned values.
    override fun compareTo(other: Uuid): Int {
        // Example: a mostSigBits of -1 sorts after 1, since all its bits are set; the low halves
        // decide only on a tie.
        val result = mostSigBits.toULong().compareTo(other.mostSigBits.toULong())
        return if (result != 0) result else leastSigBits.toULong().compareTo(other.leastSigBits.toULong())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Uuid) return false
        return mostSigBits == other.mostSigBits && leastSigBits == other.leastSigBits
    }

    override fun hashCode(): Int {
        // Folds all 128 bits into 32 by XOR, so equal values always hash alike.
        val bits = mostSigBits xor leastSigBits
        return (bits shr 32 xor bits).toInt()
    }

    override fun toString(): String {
        val buffer = ByteArray(36)
        u9.a_2.u(mostSigBits, buffer, 0, 0, 4)
        // Byte 45 is a hyphen, placed at 8, 13, 18 and 23 to give the 36-byte layout.
        buffer[8] = 45
        u9.a_2.u(mostSigBits, buffer, 9, 4, 6)
        buffer[13] = 45
        u9.a_2.u(mostSigBits, buffer, 14, 6, 8)
        buffer[18] = 45
        u9.a_2.u(leastSigBits, buffer, 19, 0, 2)
        buffer[23] = 45
        u9.a_2.u(leastSigBits, buffer, 24, 2, 8)
        return String(buffer, Charsets.UTF_8)
    }

    companion object {
        val NIL: Uuid = Uuid(0, 0)
    }
}
