/*
 * Restores and saves a saved-state registry's entries as one nested Bundle stored under a single
 * key. Restore attaches the registry if needed, then records the nested bundle once, only while
 * the owner is below STARTED. Save first merges the restored entries and then each registered
 * provider's output, so provider data wins for any key they share.
 */
package app.savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import bundles.BundleHelpers
import registry.SavedStateRegistry

class SavedStateController(val registry: SavedStateRegistry) {

    val handle = SavedStateRegistryHandle(registry)

    fun performRestore(state: Bundle?) {
        if (!registry.isAttached) {
            registry.performAttach()
        }
        val lifecycle = registry.owner.lifecycle as LifecycleRegistry
        // The check passes only for states below STARTED, such as CREATED; from STARTED on it
        // throws IllegalStateException.
        check(!(lifecycle.currentState >= Lifecycle.State.STARTED)) { "performRestore cannot be called when owner is ${lifecycle.currentState}" }
        check(!registry.isRestored) { "SavedStateRegistry was already restored." }
        // A null bundle or one without the key leaves restoredState null, but the registry is
        // still marked restored.
        registry.restoredState = if (state is Bundle && state.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key")) {
            BundleHelpers.getOptionalBundle(state, "androidx.lifecycle.BundlableSavedStateRegistry.key")
        } else {
            null
        }
        registry.isRestored = true
    }

    fun saveState(outBundle: Bundle) {
        val components = BundleHelpers.createBundle(*arrayOf<Pair<String, Any?>>())
        // Restored entries are copied in first, so keys with no current provider survive a save
        // and provider output overwrites any matching key.
        registry.restoredState?.apply { components.putAll(this) }
        // Store the state of every registered provider under its key
        synchronized(registry.lock) {
            for ((key, provider) in registry.providers) {
                components.putBundle(key, provider.saveState())
            }
        }
        // An empty result writes nothing, so a later restore from this bundle yields null.
        if (!components.isEmpty) {
            outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", components)
        }
    }
}
