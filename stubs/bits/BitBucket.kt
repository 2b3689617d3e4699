// Stand-in for RecyclerView's ChildHelper.Bucket: a growable bit list that shifts on insert and remove.
package bits

class BitBucket {
    private val bits = ArrayList<Boolean>()

    private fun grow(size: Int) {
        while (bits.size < size) bits.add(false)
    }

    fun get(index: Int): Boolean = index < bits.size && bits[index]

    /** Inserts a bit at index, shifting the later bits up by one. */
    fun insert(index: Int, value: Boolean) {
        grow(index)
        bits.add(index, value)
    }

    /** Removes the bit at index, shifting the later bits down by one; returns the removed bit. */
    fun remove(index: Int): Boolean {
        grow(index + 1)
        return bits.removeAt(index)
    }

    fun countOnesBefore(index: Int): Int = bits.take(index).count { it }

    /**
     * Prints bit 0 first; the library's Bucket prints each word with Long.toBinaryString, highest
     * bit first.
     */
    override fun toString(): String = bits.joinToString("") { if (it) "1" else "0" }
}
