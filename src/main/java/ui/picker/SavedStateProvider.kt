/*
 * Single-method callback; implementations must treat a null item as the cleared choice.
 */
package ui.picker

/**
 * Receives what the app picker dialog gives: the picked app, or null when Clear is pressed.
 */
interface SavedStateProvider {
    fun onPicked(item: AppItem?)
}
