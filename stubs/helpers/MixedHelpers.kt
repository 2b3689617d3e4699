// Hands the copied code's Room calls on to Room; startUndispatched is a stand-in for kotlinx.coroutines' and runs nothing.
package helpers

import android.content.Context
import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteQuery
import combine.CombineBlock
import combine.FlowScope

object MixedHelpers {
    fun <T : RoomDatabase> databaseBuilder(context: Context, klass: Class<T>, name: String) =
        DatabaseBuilder(context, klass, name)

    fun query(database: RoomDatabase, query: SupportSQLiteQuery): Cursor = database.query(query)

    fun startUndispatched(scope: FlowScope, start: Boolean, receiver: FlowScope, block: CombineBlock): Any? =
        Unit
}
