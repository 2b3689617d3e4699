/*
 * Debounces location search input. Each edit first cancels the SearchTask still waiting on the
 * handler. Nonempty text then posts a new task to run one second later. Empty text instead hands
 * an empty list to the search model's results. The shared ref carries the pending task from one
 * edit to the next.
 */
package app.weather

import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import app.util.locationSearchModel
import dk.zalredor.clockwidget.weather.LocationSearchActivity
import kotlin.jvm.internal.Ref

class SearchTextWatcher(
    private val pendingSearch: Ref.ObjectRef<Runnable?>,
    private val activity: LocationSearchActivity,
    private val handler: Handler
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        if (pendingSearch.element != null) {
            handler.removeCallbacks(pendingSearch.element!!)
        }
        if (editable != null && editable.isNotEmpty()) {
            SearchTask(activity, editable)
                .also { pendingSearch.element = it }
                .let {
                    // Typing "Paris" within a second posts five tasks, and only the one from the
                    // final "s" survives to run.
                    handler.postDelayed(it, 1000)
                }
        } else {
            val model = locationSearchModel(activity)
            model.postOrSetValueOnMainThread(model.results, emptyList())
        }
    }
}
