/*
 * Looks up the row's label and marker views once, when the holder is created, so each bind can
 * reuse them.
 */
package settings.appearance

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dk.zalredor.clockwidget.R

internal class ColorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val label: TextView = view.findViewById(R.id.label)
    val current: ImageView = view.findViewById(R.id.current)
}
