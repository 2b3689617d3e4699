/*
 * Holds the two text views of a two-line row, looked up once by ids text1 and text2.
 */
package settings.appearance

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import dk.zalredor.clockwidget.R

class TwoLineViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val title: TextView = view.findViewById<TextView>(R.id.text1)
    val subtitle: TextView = view.findViewById<TextView>(R.id.text2)
}
