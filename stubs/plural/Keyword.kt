// Stand-in for ICU's plural rule (a keyword and its condition); ICU parses and evaluates the condition.
package plural

import com.ibm.icu.text.PluralRules

class Keyword(val keyword: String, rule: String) {
    val condition = Condition(keyword, rule)

    override fun toString(): String = "$keyword: ${condition.rule}"

    /** A condition in ICU's plural rule syntax, for example "n = 1" or "n % 10 = 2..4". */
    class Condition(private val keyword: String, val rule: String) {
        private val rules = PluralRules.createRules("$keyword: $rule")

        // ICU answers "other" for a number outside every rule, so only a match names the keyword.
        fun isSatisfiedBy(state: QueryState): Boolean = rules.select(state.number) == keyword
    }
}
