// Hands the copied code's name for ICU's unit conversion rates on to icu4j's ConversionRates, for units named by their identifiers.
package conversion

import com.ibm.icu.impl.units.ConversionRates
import com.ibm.icu.impl.units.MeasureUnitImpl
import com.ibm.icu.impl.units.UnitsConverter
import java.math.BigDecimal

class RateTable(val kind: Int) : ConversionRates() {
    /** The name of the unit's own conversion rule (such as "beaufort"), or null for a plain factor. */
    fun getSpecialMappingName(unit: String?): String? = getSpecialMappingName(MeasureUnitImpl.forIdentifier(unit))

    /** How many of its base unit one [unit] is: 0.3048 for a foot (metres). */
    fun getFactorToBase(unit: String?): Factor {
        val impl = MeasureUnitImpl.forIdentifier(unit)
        return Factor(UnitsConverter(impl, extractCompoundBaseUnit(impl), this).convert(BigDecimal.ONE))
    }

    class Factor(private val rate: BigDecimal) {
        fun getRate(): BigDecimal = rate
    }
}
