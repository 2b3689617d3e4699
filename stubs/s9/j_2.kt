// Stand-in for a machine name of okio's ByteString: the bytes, and their text once known.
package s9

class j_2(val data: ByteArray) {
    /** The UTF-8 text of data, kept when the bytes were made from it. */
    var o: String? = null
}
