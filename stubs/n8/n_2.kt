// Hand-on of a machine name for a kotlinx.coroutines job.
package n8

import kotlinx.coroutines.Job

class n_2(val job: Job) : d1_2 {
    override fun E(handler: g3.h_2) {
        job.invokeOnCompletion { handler.invoke(it) }
    }
}
