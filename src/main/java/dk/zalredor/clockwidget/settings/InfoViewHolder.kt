package dk.zalredor.clockwidget.settings

import android.view.View
import android.widget.TextView
import dk.zalredor.clockwidget.R
import w1.c1_2

/**
 * A row of explanatory text (info_item).
 */
class InfoViewHolder(view: View) : c1_2(view) {
    val textView: TextView = view.findViewById(R.id.text)
    val label get() = textView
}
