// Hands the copied code's short name for Room's SharedSQLiteStatement on: a() acquires, e() releases.
package androidx.work

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement

abstract class v_2(database: RoomDatabase) : SharedSQLiteStatement(database) {
    fun a(): SupportSQLiteStatement = acquire()

    fun e(statement: SupportSQLiteStatement) = release(statement)
}
