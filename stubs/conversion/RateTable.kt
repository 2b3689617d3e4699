// Stand-in for ICU's unit conversion rates: without ICU's unit data, every unit has rate 1 and no special mapping.
package conversion

import java.math.BigDecimal

class RateTable(val kind: Int) {
    fun getSpecialMappingName(unit: String?): String? = null

    fun getFactorToBase(unit: String?): Factor = Factor(BigDecimal.ONE)

    class Factor(private val rate: BigDecimal) {
        fun getRate(): BigDecimal = rate
    }
}
