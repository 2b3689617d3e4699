// Stand-in for ICU's text trie result handler.
package zonematch

interface MatchHandler {
    fun handlePrefixMatch(values: Iterator<*>, matchLength: Int)
}
