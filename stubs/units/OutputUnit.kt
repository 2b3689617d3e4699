// Hands the copied code's name for ICU's MeasureUnit on to ICU.
package units

typealias OutputUnit = com.ibm.icu.util.MeasureUnit
