// Stand-in for ICU's MicroProps: the unit, the mixed measures and the rounder of one formatting run.
package numberformat

import units.OutputUnit

class FormatProps : PropsGenerator {
    var outputUnit: OutputUnit? = null
    var mixedMeasures: List<*> = emptyList<Any?>()
    var quantityIndex = 0
    var rounder: Any? = null

    override fun processQuantity(quantity: DecimalValue): FormatProps = this
}
