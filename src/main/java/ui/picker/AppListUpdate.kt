/*
 * Runnable with four untyped slots that acts only on kind 4, merging a loaded list into the picker
 * adapter; any other kind runs and does nothing.
 */
package ui.picker

/**
 * A four-slot Runnable whose kind is [fourth]. Kind 4, posted by LauncherAppLoader (ui/picker/PickerDialogs.kt),
 * hands the app picker its loaded list.
 */
class AppListUpdate(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Matched with equals, so fourth must be the boxed Int 4; a Long or a String falls through
        // silently.
        when (fourth) {
            // Posted by LauncherAppLoader: the picker's own items (the built-in forecast) come
            // first, then the sorted apps, in place of the loading row.
            4 -> {
                // The casts are unchecked: first must be a PickerAdapter and second a mutable
                // list, or run throws ClassCastException.
                val adapter = first as PickerAdapter
                val items = second as MutableList<Any>
                items.addAll(third as List<Any>)
                adapter.items = items
                adapter.notifyDataSetChanged()
            }
        }
    }
}
