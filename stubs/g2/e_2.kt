// Stand-in for a machine name of Room's wrapper of a SupportSQLiteOpenHelper: hands on to it.
package g2

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

class e_2(private val helper: SupportSQLiteOpenHelper) {
    val databaseName: String? get() = helper.databaseName

    /** The writable database. */
    fun I(): SupportSQLiteDatabase = helper.writableDatabase
}
