// Stand-in for the OM SDK's async task queue: a submitted task runs on the queue's executor.
package app.coroutines

import asynctasks.QueuedTask
import java.util.concurrent.Executor

class TaskQueue(private val executor: Executor) {
    fun submit(task: QueuedTask) = task.executeOnExecutor(executor)
}
