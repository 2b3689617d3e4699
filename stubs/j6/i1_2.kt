// Stand-in for a machine name of ICU's ICUResourceBundle: the available-locales cache (i), ICU's loader (f), and the res_index bundle handing its locales to a sink (K).
package j6

import java.util.concurrent.ConcurrentHashMap

class i1_2(val loader: ClassLoader, val baseName: String, val localeID: String) {
    /**
     * Unlike ICU, path is ignored and the bundle is never read.
     */
    fun K(path: String, sink: y_2) = sink.put(this)

    /** One cache entry per bundle name. */
    class Cache {
        private val entries = ConcurrentHashMap<String, a1>()

        fun d(baseName: String, loader: ClassLoader): Any = entries.getOrPut(baseName) { a1(baseName, loader) }
    }

    companion object {
        @JvmField
        val f: ClassLoader = i1_2::class.java.classLoader!!

        @JvmField
        val i = Cache()
    }
}
