// Stand-in for a machine name of Room's withTransaction, called as compiled code calls a suspend function.
package tasks

import androidx.room.RoomDatabase
import androidx.room.withTransaction
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

object BlockRunner {
    /** Runs [block] in a transaction of [database]: its result, or COROUTINE_SUSPENDED while it waits. */
    fun runBlock(database: RoomDatabase, block: suspend () -> Any?, continuation: Continuation<Any?>): Any? =
        suspend { database.withTransaction(block) }.startCoroutineUninterceptedOrReturn(continuation)
}
