package u6

import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/** View binding of the in-screen colour picker (the colorPicker include of clock_widget_configure). */
class ColorPickerBinding(
    @JvmField val back: Button,
    @JvmField val colors: RecyclerView,
    @JvmField val root: ConstraintLayout,
    @JvmField val title: TextView,
    @JvmField val tonalValues: RecyclerView
)
