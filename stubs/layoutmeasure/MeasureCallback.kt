// Stand-in for ConstraintLayout's solver measurer callback.
package layoutmeasure

import constraints.Widget
import measure.MeasureRequest

interface MeasureCallback {
    fun measure(widget: Widget, request: MeasureRequest)
}
