// Stand-in for ICU's MicroPropsGenerator.
package numberformat

interface PropsGenerator {
    fun processQuantity(quantity: DecimalValue): FormatProps
}
