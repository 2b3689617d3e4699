/*
 * Opens a dialog that lists the device's launcher apps. The dialog shows at once with a loading
 * row, and a background LauncherAppLoader later posts the real list into the same adapter.
 */
package ui.picker

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.DispatchCallback
import app.weather.ClearClickListener
import dk.zalredor.clockwidget.R

fun show(
    context: Context,
    title: Int,
    items: MutableList<Any>,
    callback: SavedStateProvider
) {
    val recyclerView = RecyclerView(context, null)
    recyclerView.layoutManager = LinearLayoutManager(context)

    val builder = AlertDialog.Builder(context)
    builder.setTitle(title)
    builder.setView(recyclerView)
    builder.setNegativeButton(R.string.cancel, null)
    // Clear reports through callback via ClearClickListener, while cancel has no listener and only
    // dismisses the dialog.
    val clearListener = ClearClickListener(callback, 1)
    builder.setPositiveButton(R.string.clear, clearListener)
    val alertDialog = builder.create()
    alertDialog.show()

    val adapter = PickerAdapter(DispatchCallback(3, callback, alertDialog))
    // This single AppItem has no uri, so getItemViewType picks the loading layout until the app
    // list arrives.
    adapter.items = arrayListOf(AppItem())
    adapter.notifyDataSetChanged()
    recyclerView.adapter = adapter

    LauncherAppLoader(recyclerView, adapter, items).start()
}
