// Stand-in for ICU's Measure: an amount.
package units

class UnitValue(val amount: Any?)
