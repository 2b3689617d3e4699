// Stand-in for Google data transport's event record builder, under the copied code's short name.
package androidx.lifecycle

import transport.EncodedPayload

class d_2 {
    var a: String? = null
    var b: Int? = null
    var c: EncodedPayload? = null
    var d = 0L
    var e = 0L
    var f: Map<String, String>? = null

    /** The record is the builder itself; nothing reads it back. */
    fun c(): d_2 = this
}
