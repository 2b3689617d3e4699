/*
 * Per-row click listener that forwards its bound item to the adapter's host, which must implement
 * DispatchCallback or the tap throws ClassCastException.
 */
package ui.picker

import android.view.View
import app.dispatch.DispatchCallback

/**
 * A tap on an app picker row hands its item to the adapter's host, which saves it and closes the
 * dialog.
 */
class ItemClickListener(val adapter: PickerAdapter, val item: AppItem) : View.OnClickListener {
    override fun onClick(v: View) {
        (adapter.host as DispatchCallback).accept(item)
    }
}
