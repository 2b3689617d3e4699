// Stand-in for a machine name of okio's hex digit decoder.
package t9

object b_2 {
    /**
     * Character.digit also accepts non-ASCII digits, which okio's decoder rejects.
     */
    fun a(c: Char): Int = Character.digit(c, 16).also {
        require(it >= 0) { "Unexpected hex digit: $c" }
    }
}
