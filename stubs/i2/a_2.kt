// Stand-in for a machine name of androidx.sqlite's connection over a SupportSQLiteDatabase.
package i2

import androidx.sqlite.db.SupportSQLiteDatabase

class a_2(val db: SupportSQLiteDatabase) : f2.a_2
