// Stand-in for a machine name of ICU's UResourceBundle.instantiateBundle.
package u6

import j6.i1_2

object r1_2 {
    /**
     * disableFallback is ignored, while ICU uses it to turn off fallback to parent locales.
     */
    fun x(loader: ClassLoader, baseName: String, localeID: String, disableFallback: Boolean): Any =
        i1_2(loader, baseName, localeID)
}
