// Stand-in for a machine name of RecyclerView's Adapter: `a()` is the item count, `d()` redraws all rows.
package w1

import androidx.recyclerview.widget.RecyclerView

abstract class g0_2 : RecyclerView.Adapter<c1_2>() {
    open fun a(): Int = 0

    override fun getItemCount() = a()

    fun d() = notifyDataSetChanged()
}
