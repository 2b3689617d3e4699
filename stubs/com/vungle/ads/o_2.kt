// Stand-in for a four-slot Runnable of the ad SDK (the transport send task here, which does nothing); kind 4 is the app's own: the app picker's loaded list.
package com.vungle.ads

import ui.picker.PickerAdapter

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
                adapter.d()
            }
        }
    }
}
