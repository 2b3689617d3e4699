// Stand-in for a machine name of ICU's ICUCurrencyMetaInfo.UniqueList: a holder of a set (o) and a list (n), made as a9.q(kind, flag).
package a9

class SetListHolder(val kind: Int, val flag: Boolean) {
    @JvmField var o: HashSet<Any?>? = null

    @JvmField var n: ArrayList<Any?>? = null
}

fun q(kind: Int, flag: Boolean) = SetListHolder(kind, flag)
