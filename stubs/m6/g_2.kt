// Stand-in for a machine name of ICU's DecimalFormatProperties: here only the pattern they were parsed from.
package m6

class g_2 {
    @JvmField var pattern: String = ""

    /** Copies [other] into these properties. */
    fun e(other: g_2) {
        pattern = other.pattern
    }
}
