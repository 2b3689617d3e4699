// Stand-in for a machine name of RecyclerView's Adapter: `a()` is the item count, `c` the view type, `h` makes a row's holder, `f` binds it, `d()` redraws all rows.
package w1

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Rows are plain ViewHolders, so a subclass may override RecyclerView's own methods with its own
 * holder types; one that binds c1_2 holders overrides the c1_2 form of onBindViewHolder, or f.
 */
abstract class g0_2 : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    open fun a(): Int = 0

    open fun c(position: Int): Int = 0

    open fun h(parent: ViewGroup, viewType: Int): c1_2 = throw UnsupportedOperationException("No holder for view type $viewType")

    open fun f(holder: c1_2, position: Int) {}

    override fun getItemCount() = a()

    override fun getItemViewType(position: Int) = c(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = h(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = onBindViewHolder(holder as c1_2, position)

    open fun onBindViewHolder(holder: c1_2, position: Int) = f(holder, position)

    fun d() = notifyDataSetChanged()
}
