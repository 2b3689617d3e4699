// Hands the copied code's query acquisition on to Room's RoomSQLiteQuery (argument count first).
package room

import androidx.room.RoomSQLiteQuery

object SqlQuery {
    @Suppress("RestrictedApi")
    fun acquire(argumentCount: Int, sql: String): RoomSQLiteQuery = RoomSQLiteQuery.acquire(sql, argumentCount)
}
