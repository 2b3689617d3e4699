package dk.zalredor.clockwidget.settings

import android.view.View
import android.widget.TextView
import com.google.android.material.slider.Slider
import dk.zalredor.clockwidget.R
import w1.c1_2

/**
 * The row layout must contain both ids, or construction fails.
 */
class SliderViewHolder(view: View) : c1_2(view) {
    val label: TextView = view.findViewById(R.id.label)
    val slider: Slider = view.findViewById(R.id.slider)
}
