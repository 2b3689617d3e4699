/*
 * Holds the label and slider of a settings row, found once by id in the constructor; a missing id
 * makes construction throw.
 */
package dk.zalredor.clockwidget.settings

import android.view.View
import android.widget.TextView
import com.google.android.material.slider.Slider
import dk.zalredor.clockwidget.R
import androidx.recyclerview.widget.RecyclerView

class SliderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val label: TextView = view.findViewById(R.id.label)
    val slider: Slider = view.findViewById(R.id.slider)
}
