/*
 * Holds the inflated row's message TextView, looked up once so that binding needs no further
 * lookups.
 */
package app.weather

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dk.zalredor.clockwidget.R

class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val messageView: TextView = itemView.findViewById<TextView>(R.id.message)
}
