// Stand-in for a machine name of okio's Buffer: hands on to okio.Buffer.
package s9

import okio.Buffer

class g_2(val buffer: Buffer = Buffer()) {
    /** The number of bytes held. */
    val n: Long
        get() = buffer.size

    fun e0(b: Int): g_2 = apply { buffer.writeByte(b) }

    fun j0(string: String): g_2 = apply { buffer.writeUtf8(string) }

    fun t(byteCount: Long): ByteArray = buffer.readByteArray(byteCount)

    fun f(out: g_2, offset: Long, byteCount: Long): g_2 = apply { buffer.copyTo(out.buffer, offset, byteCount) }
}
