// Stand-in for ICU's DecimalQuantity, kept as a BigDecimal (exact once converted).
package numberformat

import java.math.BigDecimal

class DecimalValue(private var value: BigDecimal) {
    var isApproximate = false

    fun convertToAccurateDouble() {
        // Unlike ICU, only clears the flag.
        isApproximate = false
    }

    fun toBigDecimal(): BigDecimal = value

    fun setToBigDecimal(value: BigDecimal) {
        this.value = value
    }
}
