/*
 * Casts the holder's view to a TextView and sets its text from the value, which must be a string
 * resource id.
 */
package a9

import android.widget.TextView
import app.clock.TaggedHolder

/** Fills the About page's views (kind 5: the ad-free state, a string resource, into its ad_free text). */
class ViewHolderHelper(val holder: TaggedHolder, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        (holder.target as TextView).setText(value as Int)
    }
}
