// Stand-in for ConstraintLayout's solver measure request: the input behaviours and sizes, and the measured results.
package measure

class MeasureRequest {
    var horizontalBehavior = 0
    var verticalBehavior = 0
    var width = 0
    var height = 0
    var measureStrategy = 0
    var measuredWidth = 0
    var measuredHeight = 0
    var measuredBaseline = 0
    var measuredHasBaseline = false
    var needsSolverPass = false
}
