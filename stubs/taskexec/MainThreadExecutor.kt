// Stand-in for WorkManager's main-thread executor (WorkManagerTaskExecutor's): posts each task to the main looper.
package taskexec

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

class MainThreadExecutor(val owner: Any, val kind: Int) : Executor {
    private val handler = Handler(Looper.getMainLooper())

    override fun execute(command: Runnable) {
        handler.post(command)
    }
}
