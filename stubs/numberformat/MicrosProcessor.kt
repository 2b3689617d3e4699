// Stand-in for ICU's long-name handler step that works on given micro properties.
package numberformat

interface MicrosProcessor {
    fun processWithMicros(quantity: DecimalValue, micros: FormatProps): FormatProps
}
