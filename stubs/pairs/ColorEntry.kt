// Stand-in for a machine name of Kotlin's Pair of a key and a value, as bundleOf takes it.
package pairs

typealias ColorEntry = Pair<String, Any?>
