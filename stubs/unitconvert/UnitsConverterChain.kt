// Stand-in for ICU's mixed-unit converter: without ICU's rates it keeps the amount, in the first unit.
package unitconvert

import conversion.RateTable
import units.UnitValue
import java.math.BigDecimal

class UnitsConverterChain {
    var units: List<IndexedUnit> = emptyList()
    var inputUnit: String? = null
    private var rates: RateTable? = null

    fun init(rates: RateTable) {
        this.rates = rates
    }

    fun convert(quantity: BigDecimal, rounder: Any?): Result = Result(listOf(UnitValue(quantity)), 0)

    class Result(val measures: List<*>, val index: Int)
}
