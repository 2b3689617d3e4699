/*
 * Keeps a row's two text views, found by id once, so binding need not search the layout again.
 */
package app.weather

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dk.zalredor.clockwidget.R

class TwoLineViewHolder(v: View) : RecyclerView.ViewHolder(v) {
    val title: TextView = v.findViewById(R.id.text1)
    val subtitle: TextView = v.findViewById(R.id.text2)
}
