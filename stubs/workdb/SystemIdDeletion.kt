// Stand-in for WorkManager's SystemIdInfo delete statement.
package workdb

import androidx.room.RoomDatabase
import androidx.work.v_2

class SystemIdDeletion(database: RoomDatabase, val kind: Int) : v_2(database) {
    override fun createQuery() = "DELETE FROM SystemIdInfo where work_spec_id=?"
}
