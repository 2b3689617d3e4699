// Hands the copied code's Room builder on to Room: versions listed here are rebuilt instead of migrated.
package helpers

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

class DatabaseBuilder<T : RoomDatabase>(
    private val context: Context,
    private val klass: Class<T>,
    private val name: String,
) {
    val versionsWithoutMigration = LinkedHashSet<Int>()

    @Suppress("DEPRECATION")
    fun build(): T = Room.databaseBuilder(context, klass, name)
        .fallbackToDestructiveMigrationFrom(*versionsWithoutMigration.toIntArray())
        .build()
}
