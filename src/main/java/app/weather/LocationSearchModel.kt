/*
 * Results reach the list through publish, which must run on the main thread.
 * postOrSetValueOnMainThread calls it directly when already on that thread, and otherwise posts it
 * to the main looper.
 */
package app.weather

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The location search's results. One list, shown by the search screen's PickerAdapter, is
 * refilled in place on the main thread and its LiveData set again to redraw the list.
 */
class LocationSearchModel : ViewModel() {
    /**
     * Starts as an empty list, so the non-null assertion in publish holds from the first call.
     */
    val results = MutableLiveData<MutableList<Any>>(ArrayList())

    /** Replaces the results with [list], from any thread. */
    fun postOrSetValueOnMainThread(data: MutableLiveData<MutableList<Any>>, list: List<Any?>) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            publish(data, list)
        } else {
            Handler(Looper.getMainLooper()).post { publish(data, list) }
        }
    }

    companion object {
        /** Refills the shown list with [list] and tells the observers; main thread only. */
        fun publish(data: MutableLiveData<MutableList<Any>>, list: List<Any?>) {
            val items = data.value!!
            items.clear()
            // Null entries are not allowed: the first one throws a NullPointerException at this
            // point.
            list.forEach { items.add(it!!) }
            // Setting the same list object again still notifies the observers, and that is what
            // redraws the adapter that shares the list.
            data.value = items
        }
    }
}
