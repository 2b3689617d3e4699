/*
 * Finds the row's four views once per holder. Each lookup must succeed, because a missing id fails
 * its non-null property when the holder is built.
 */
package app.weather

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import dk.zalredor.clockwidget.R
import androidx.recyclerview.widget.RecyclerView

/** A pollutant's row: its name, its concentration, and its level's icon and name. */
class PollutionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val icon: ImageView = view.findViewById(R.id.icon)
    val level: TextView = view.findViewById(R.id.level)
    val description: TextView = view.findViewById(R.id.description)
    val value: TextView = view.findViewById(R.id.value)
}
