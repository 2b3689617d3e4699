// Stand-in for RecyclerView's ChildHelper callback: the RecyclerView whose children it manages.
package recycler

import androidx.recyclerview.widget.RecyclerView

class ChildHelperCallback(val recyclerView: RecyclerView)
