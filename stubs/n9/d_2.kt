// Hands a machine name of ICU's PatternStringParser on to icu4j's: parses a number pattern into the properties.
package n9

import com.ibm.icu.impl.number.PatternStringParser
import m6.g_2

object d_2 {
    fun L(pattern: String, properties: g_2, ignoreRounding: Int) =
        PatternStringParser.parseToExistingProperties(pattern, properties, ignoreRounding)
}
