/*
 * Only kind 3 does anything: the pick reaches the provider first, and the dialog closes after
 * that.
 */
package app.dispatch

import android.content.DialogInterface
import ui.picker.AppItem
import ui.picker.SavedStateProvider

/**
 * Hands a value on to [target]; [kind] tells what they are. Kind 3: the app picker's pick goes to
 * a SavedStateProvider, then the picker's [dialog] closes.
 */
class DispatchCallback(val kind: Int, val target: Any, val dialog: DialogInterface) {
    fun accept(value: Any?) {
        // For any other kind, neither the target nor the dialog is touched.
        when (kind) {
            3 -> {
                (target as SavedStateProvider).onPicked(value as AppItem?)
                dialog.dismiss()
            }
        }
    }
}
