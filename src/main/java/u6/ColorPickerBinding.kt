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
) {
    // The names the Appearance page's picker uses for the same views. It hands shadeList the
    // palettes (ColorAdapter type 0) and paletteList the shades of the picked one (type 1), so
    // those go to the palettes' column (colors) and the shades' column (tonalValues).
    val container: ConstraintLayout get() = root
    val closeButton: Button get() = back
    val paletteList: RecyclerView get() = tonalValues
    val shadeList: RecyclerView get() = colors
}
