/*
 * Looks up a chat row's views once, when the holder is created, so binding a recycled row needs no
 * lookups.
 */
package app.weather

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dk.zalredor.clockwidget.R

/** A chat message: its bubble with time and text, and the toggle that expands its data. */
class ChatViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The properties are non-null, so a layout that lacks any of these ids fails when the holder
     * is created.
     */
    val time: TextView = view.findViewById(R.id.time)
    val message: TextView = view.findViewById(R.id.message)
    val bubble: View = view.findViewById(R.id.bubble)
    val toggle: View = view.findViewById(R.id.toggle)
    val arrow: TextView = view.findViewById(R.id.arrow)
    val data: TextView = view.findViewById(R.id.data)
}
