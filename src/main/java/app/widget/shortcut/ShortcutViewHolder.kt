/*
 * Holds the title and subtitle views of one shortcut row, found once when the holder is created.
 */
package app.widget.shortcut

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dk.zalredor.clockwidget.R

class ShortcutViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val title: TextView = itemView.findViewById(R.id.text1)
    val subtitle: TextView = itemView.findViewById(R.id.text2)
}
