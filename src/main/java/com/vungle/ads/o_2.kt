package com.vungle.ads

import ui.picker.PickerAdapter

/**
 * A four-slot Runnable whose kind is [fourth]. Kind 4, posted by LauncherAppLoader (ui/picker/PickerDialogs.kt),
 * hands the app picker its loaded list. The data transport's send task (MultiRoleHelper, Google's event
 * scheduler) sends nothing here.
 */
class o_2(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (fourth) {
            // Posted by LauncherAppLoader: the picker's own items (the built-in forecast) come
            // first, then the sorted apps, in place of the loading row.
            4 -> {
                val adapter = first as PickerAdapter
                val items = second as MutableList<Any>
                items.addAll(third as List<Any>)
                adapter.items = items
                adapter.notifyDataSetChanged()
            }
        }
    }
}
