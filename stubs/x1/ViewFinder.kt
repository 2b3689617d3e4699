// Stand-in for a machine name of androidx.viewbinding's ViewBindings.
package x1

import android.view.View

object ViewFinder {
    fun findChildViewById(rootView: View, id: Int): View? = w_2.X(rootView, id)
}
