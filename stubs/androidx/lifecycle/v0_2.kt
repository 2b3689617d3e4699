// Stand-in for a machine name of androidx.lifecycle's Flow.asLiveData: hands on to it.
package androidx.lifecycle

import kotlinx.coroutines.flow.Flow

object v0_2 {
    fun <T> a(flow: Flow<T>): LiveData<T> = flow.asLiveData()
}
