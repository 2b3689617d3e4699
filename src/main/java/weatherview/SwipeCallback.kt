/*
 * Swipe handler with drag flags of 0, so rows cannot be dragged; it hands the swiped message to a
 * background task rather than removing the row itself.
 */
package weatherview

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.TaskRunnable
import app.weather.WeatherDetailsAdapter
import common.chatStore

/** A chat message swiped aside is deleted from the store; the list follows the store. */
class SwipeCallback(private val adapter: WeatherDetailsAdapter) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val session = chatStore(adapter.activity)
        // The message is looked up by position on the main thread before the task is queued; the
        // TaskRunnable of kind 11 then runs on the application's executor.
        session.application.executor.execute(TaskRunnable(11, session, adapter.messageAt(viewHolder.bindingAdapterPosition)))
    }
}
