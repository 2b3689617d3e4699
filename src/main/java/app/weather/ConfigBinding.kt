package app.weather

import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import u6.ColorPickerBinding

/** View binding of clock_widget_configure: the settings list, the widget preview and the colour picker. */
class ConfigBinding(
    @JvmField val root: LinearLayout,
    @JvmField val colorPicker: ColorPickerBinding,
    @JvmField val list: RecyclerView,
    @JvmField val preview: FrameLayout
)
