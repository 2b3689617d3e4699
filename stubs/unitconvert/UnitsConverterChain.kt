// Hands the copied code's mixed-unit converter on to icu4j's ComplexUnitsConverter: an amount in the input unit becomes the target's units.
package unitconvert

import com.ibm.icu.impl.units.ComplexUnitsConverter
import com.ibm.icu.impl.units.MeasureUnitImpl
import com.ibm.icu.number.Precision
import conversion.RateTable
import units.UnitValue
import java.math.BigDecimal

class UnitsConverterChain {
    var units: List<IndexedUnit> = emptyList()
    var inputUnit: String? = null
    private lateinit var converter: ComplexUnitsConverter

    /** Converts from [inputUnit] to [units] in their order ("foot-and-inch"). */
    fun init(rates: RateTable) {
        val target = units.sortedBy { it.index }.joinToString("-and-") { it.unit }
        converter = ComplexUnitsConverter(MeasureUnitImpl.forIdentifier(inputUnit), MeasureUnitImpl.forIdentifier(target), rates)
    }

    fun convert(quantity: BigDecimal, rounder: Any?): Result =
        converter.convert(quantity, rounder as Precision?).let { result -> Result(result.measures.map { UnitValue(it.number) }, result.indexOfQuantity) }

    class Result(val measures: List<*>, val index: Int)
}
