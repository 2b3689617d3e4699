// Hand-on of a machine name for ICU's MeasureUnit constants the compiled formatters use.
package u6

import com.ibm.icu.util.MeasureUnit

object n0_2 {
    val C: MeasureUnit = MeasureUnit.METER
    val D: MeasureUnit = MeasureUnit.MILE
    val F: MeasureUnit = MeasureUnit.HECTOPASCAL
}
