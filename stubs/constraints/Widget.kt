// Stand-in for ConstraintLayout's solver widget: size, baseline and dimension behaviours (0 fixed .. 3 match constraint).
package constraints

open class Widget {
    var listDimensionBehaviors = IntArray(2)
    var resolvedMatchDefaults = IntArray(2)
    var dimensionRatio = 0f
    var hasBaseline = false
    var baselineDistance = 0
        private set
    private var width = 0
    private var height = 0

    fun getWidth() = width

    fun setWidth(width: Int) {
        this.width = width
    }

    fun getHeight() = height

    fun setHeight(height: Int) {
        this.height = height
    }

    fun setBaselineDistance(distance: Int) {
        // Leaves hasBaseline alone; ConstraintWidget's own setter also sets it to whether the
        // distance is above 0.
        baselineDistance = distance
    }
}
