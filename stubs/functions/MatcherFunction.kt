// Stand-in for a machine name of Kotlin's two-argument function type.
package functions

typealias MatcherFunction = (Any?, Any?) -> Any?
