// Stand-in for the OM SDK's queued async task (an Android AsyncTask): a Runnable that runs on the executor it is handed.
package asynctasks

import java.util.concurrent.Executor

abstract class QueuedTask : Runnable {
    /**
     * Unlike AsyncTask, which throws once a task has started, a second call runs the task again.
     */
    fun executeOnExecutor(executor: Executor) = executor.execute(this)
}
