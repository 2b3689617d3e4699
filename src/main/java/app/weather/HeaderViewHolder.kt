/*
 * Holds the header and description text views of one list row, found once when the holder is
 * built.
 */
package app.weather

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dk.zalredor.clockwidget.R

class HeaderViewHolder(v: View) : RecyclerView.ViewHolder(v) {
    val header: TextView = v.findViewById(R.id.header)
    val description: TextView = v.findViewById(R.id.description)
}
