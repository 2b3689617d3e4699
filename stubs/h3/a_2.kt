// Stand-in for a machine name of okio's checkOffsetAndCount.
package h3

object a_2 {
    fun f(size: Int, offset: Int, byteCount: Int) {
        if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
            throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
        }
    }
}
