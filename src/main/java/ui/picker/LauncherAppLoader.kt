package ui.picker

import android.content.Context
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

    val builder = u4.b_2(context)
    val params = builder.o as h.b_2
    params.d = params.a.getText(title)
    params.n = recyclerView
    params.i = params.a.getText(R.string.cancel)
    params.j = null
    val clearListener = ClearClickListener(callback, 1)
    params.g = params.a.getText(R.string.clear)
    params.h = clearListener
    val alertDialog = builder.c()
    alertDialog.show()

    // The dialog is shown and the adapter attached with one AppItem before any app is queried. The
    // list therefore appears at once and is filled later by LauncherAppLoader on its own thread.
    val adapter = PickerAdapter(DispatchCallback(3, callback, alertDialog))
    adapter.items = arrayListOf(AppItem())
    adapter.notifyDataSetChanged()
    recyclerView.adapter = adapter

    LauncherAppLoader(recyclerView, adapter, items).start()
}
