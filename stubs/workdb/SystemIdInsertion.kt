// Stand-in for WorkManager's SystemIdInfo insertion adapter, on Room's EntityInsertionAdapter.
package workdb

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

@Suppress("DEPRECATION")
class SystemIdInsertion(database: RoomDatabase, val kind: Int) : EntityInsertionAdapter<SystemIdEntry>(database) {
    override fun createQuery() = "INSERT OR REPLACE INTO `SystemIdInfo` (`work_spec_id`,`system_id`) VALUES (?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: SystemIdEntry) {
        statement.bindString(1, entity.workSpecId)
        statement.bindLong(2, entity.systemId.toLong())
    }
}
