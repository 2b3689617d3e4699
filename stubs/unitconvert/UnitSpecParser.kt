// Stand-in for ICU's unit identifier parser: a mixed unit ("foot-and-inch") split into its parts.
package unitconvert

object UnitSpecParser {
    fun parse(identifier: String): Spec = Spec(identifier)

    class Spec(private val identifier: String) {
        fun splitUnits(): List<IndexedUnit> = identifier.split("-and-").mapIndexed { i, unit -> IndexedUnit(i, unit) }
    }
}
