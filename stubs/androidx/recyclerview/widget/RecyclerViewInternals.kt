// Hands the copied code's short names for RecyclerView's package-private members on to RecyclerView.
@file:Suppress("EXTENSION_SHADOWED_BY_MEMBER")
package androidx.recyclerview.widget

import android.view.View
import android.view.ViewGroup

object RecyclerViewInternals {
    @JvmStatic
    fun J(view: View): RecyclerView.ViewHolder? = RecyclerView.getChildViewHolderInt(view)

    @JvmStatic
    fun a(recyclerView: RecyclerView, view: View, index: Int, params: ViewGroup.LayoutParams?) =
        recyclerView.mChildHelper.mCallback.attachViewToParent(view, index, params)

    @JvmStatic
    fun c(recyclerView: RecyclerView, index: Int) = recyclerView.mChildHelper.mCallback.detachViewFromParent(index)

    /** Reads a private field of RecyclerView or ViewHolder that has no accessor. */
    internal fun field(type: Class<*>, name: String) = type.getDeclaredField(name).apply { isAccessible = true }

    internal val wasImportant = field(RecyclerView.ViewHolder::class.java, "mWasImportantForAccessibilityBeforeHidden")
    internal val attachListeners = field(RecyclerView::class.java, "mOnChildAttachStateListeners")
}

val RecyclerView.F0: MutableList<RecyclerView.ViewHolder> get() = mPendingAccessibilityImportanceChange

/**
 * RecyclerView keeps this field null until a child attach listener is added; this reads that null
 * as an empty list instead.
 */
val RecyclerView.N: List<*> get() = RecyclerViewInternals.attachListeners.get(this) as List<*>? ?: emptyList<Any?>()

fun RecyclerView.z(): String = exceptionLabel()

var RecyclerView.ViewHolder.pendingAccessibilityState: Int
    get() = mPendingAccessibilityState
    set(value) { mPendingAccessibilityState = value }

var RecyclerView.ViewHolder.wasImportantForAccessibility: Int
    get() = RecyclerViewInternals.wasImportant.getInt(this)
    set(value) = RecyclerViewInternals.wasImportant.setInt(this, value)

var RecyclerView.ViewHolder.flags: Int
    get() = mFlags
    set(value) { mFlags = value }

fun RecyclerView.ViewHolder.isTmpDetached(): Boolean = isTmpDetached()

fun RecyclerView.ViewHolder.shouldIgnore(): Boolean = shouldIgnore()

fun RecyclerView.ViewHolder.addFlags(flags: Int) = addFlags(flags)
