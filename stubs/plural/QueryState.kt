// Stand-in for ICU's plural operand (IFixedDecimal): the number whose plural keyword is looked up.
package plural

class QueryState(val number: Double) {
    fun isOutOfRange(): Boolean = number.isInfinite()

    fun isInvalid(): Boolean = number.isNaN()
}
