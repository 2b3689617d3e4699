/*
 * Looks up the icon and label once, when the holder is created, so binding sets them without
 * searching again; the nullable types make binders handle the loading row.
 */
package ui.picker

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import dk.zalredor.clockwidget.R
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of the app picker. The loading row has neither view, so both may be null.
 */
class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val icon: ImageView? = view.findViewById(R.id.icon)
    val label: TextView? = view.findViewById(R.id.label)
}
