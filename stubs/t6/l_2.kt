// Stand-in for a machine name of ICU's CurrencyPluralInfo: the number pattern for each plural keyword (m), and the default pattern (q).
package t6

class l_2(@JvmField val m: Map<String, String?>) {
    companion object {
        @JvmField val q = "#,##0.00 \u00a4\u00a4\u00a4"
    }
}
