// Stand-in for a machine name of Volley's delivery executor: runs each task on the handler's thread.
package i3

import android.os.Handler
import java.util.concurrent.Executor

class f_2(private val handler: Handler, val kind: Int) : Executor {
    override fun execute(command: Runnable) {
        handler.post(command)
    }
}
