// Stand-in for ICU's MicroProps: the unit, the mixed measures and the rounder of one formatting run.
package numberformat

import com.ibm.icu.util.MeasureUnit

class FormatProps : PropsGenerator {
    var outputUnit: MeasureUnit? = null
    var mixedMeasures: List<*> = emptyList<Any?>()
    var quantityIndex = 0
    var rounder: Any? = null

    override fun processQuantity(quantity: DecimalValue): FormatProps = this
}
