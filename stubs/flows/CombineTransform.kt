// Stand-in for kotlinx.coroutines' combine transform wrapper; it holds the transform only.
package flows

import functions.TriFunction

class CombineTransform(val transform: TriFunction, val continuation: Any?)
