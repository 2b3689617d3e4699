// Stand-in for a machine name of ICU's PatternStringParser: keeps the pattern in the properties, with no parsing.
package n9

import m6.g_2

object d_2 {
    fun L(pattern: String, properties: g_2, ignoreRounding: Int) {
        properties.pattern = pattern
    }
}
