// Stand-in for a machine name of ICU's StandardPlural: the plural forms, m being each one's keyword.
package j6

enum class u2_2(@JvmField val m: String) {
    ZERO("zero"), ONE("one"), TWO("two"), FEW("few"), MANY("many"), OTHER("other"), EQ_0("=0"), EQ_1("=1");

    companion object {
        /** Every form, in order. */
        @JvmField val v: List<u2_2> = entries.toList()

        /** How many forms there are. */
        @JvmField val w = entries.size
    }
}
