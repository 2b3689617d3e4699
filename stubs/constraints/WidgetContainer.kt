// Stand-in for ConstraintLayout's solver container: its children, minimum size, pass and dependency graph.
package constraints

class WidgetContainer : Widget() {
    val children = ArrayList<Widget>()
    var minWidth = 0
    var minHeight = 0
    var pass = 0
    val dependencyGraph = DependencyGraph()

    /** The stand-in has no solver: layout keeps the sizes already set. */
    fun layout() {}

    class DependencyGraph {
        var needsRebuild = false
    }
}
