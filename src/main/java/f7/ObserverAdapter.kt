package f7

import androidx.lifecycle.Observer

/** Hands each LiveData value on to [function]; kinds 1 and 2 (a screen's state, a page's views) are handled alike. */
class ObserverAdapter(val function: (Any?) -> Unit, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) = function(value)
}
