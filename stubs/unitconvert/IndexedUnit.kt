// Stand-in for ICU's indexed single unit: one part of a mixed unit and its place.
package unitconvert

class IndexedUnit(val index: Int, val unit: String)
