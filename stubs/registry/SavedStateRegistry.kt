// Stand-in for androidx.savedstate's internal registry state: owner, restored state and providers.
package registry

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry.SavedStateProvider

class SavedStateRegistry(val owner: LifecycleOwner) {
    val lock = Any()

    /** The providers whose state is saved, by key. */
    val providers = LinkedHashMap<String, SavedStateProvider>()

    var isAttached = false

    var isRestored = false

    var restoredState: Bundle? = null

    /**
     * Only sets the flag, while androidx's registry also observes the owner's lifecycle.
     */
    fun performAttach() {
        check(!isAttached) { "SavedStateRegistry was already attached." }
        isAttached = true
    }
}
