// Hands the copied code's affix pattern interface on to ICU.
package numberformat

typealias AffixProvider = com.ibm.icu.impl.number.AffixPatternProvider
