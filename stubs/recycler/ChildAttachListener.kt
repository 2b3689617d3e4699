// Hands the copied code's name for RecyclerView's child attach listener on to RecyclerView.
package recycler

import androidx.recyclerview.widget.RecyclerView

typealias ChildAttachListener = RecyclerView.OnChildAttachStateChangeListener
