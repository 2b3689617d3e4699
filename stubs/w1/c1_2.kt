// Stand-in for a machine name of RecyclerView's ViewHolder; `a` is its item view.
package w1

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class c1_2(view: View) : RecyclerView.ViewHolder(view) {
    val a: View get() = itemView
}
