package dk.zalredor.clockwidget.settings

import android.view.View
import android.widget.TextView
import dk.zalredor.clockwidget.R
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of explanatory text (info_item).
 */
class InfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val textView: TextView = view.findViewById(R.id.text)
    val label get() = textView
}
