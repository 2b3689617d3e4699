// Stand-in for a machine name of Google's data transport executor wrapper: runs tasks on its executor.
package e3

import java.util.concurrent.Executor

class b_2(private val executor: Executor, val kind: Int) : Executor {
    override fun execute(command: Runnable) = executor.execute(command)
}
