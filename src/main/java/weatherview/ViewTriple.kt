/*
 * Untyped three-view holder; promptInput casts second, so second must be a TextInputEditText.
 */
package weatherview

import com.google.android.material.textfield.TextInputEditText

/** The chat page's views: the list, the prompt and the prompt's layout (with the send icon). */
class ViewTriple(val first: Any, val second: Any, val third: Any, val kind: Int) {
    val promptInput get() = second as TextInputEditText
}
