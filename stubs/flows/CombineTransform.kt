// Stand-in for kotlinx.coroutines' combine transform wrapper; it holds the transform only.
package flows


class CombineTransform(val transform: Function3<Any?, Any?, Any?, Any?>, val continuation: Any?)
