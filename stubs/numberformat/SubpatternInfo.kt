// Stand-in for ICU's parsed subpattern info: affix endpoints (start low, end high 32 bits) and sign flags.
package numberformat

class SubpatternInfo {
    var prefixEndpoints = 0L
    var suffixEndpoints = 0L
    var paddingEndpoints = 0L
    var integerTotal = 0
    var hasMinusSign = false
    var hasPlusSign = false
    var hasCurrencySign = false
    var currencyDecimal = false
}
