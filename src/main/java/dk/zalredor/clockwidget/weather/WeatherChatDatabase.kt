package dk.zalredor.clockwidget.weather

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import app.weather.WeatherChatDaoImpl
import e1.g_2
import weather.WeatherChatDao
import x1.h_2
import kotlin.reflect.KClass

/**
 * The chat history's Room database ("weather_chat", one table of WeatherChatMessage). Its generated
 * part, WeatherChatDatabase_Impl, is written under short names: Room's own calls are handed on to them.
 */
@Suppress("UNCHECKED_CAST")
abstract class WeatherChatDatabase : RoomDatabase() {
    abstract fun weatherChatDao(): WeatherChatDao

    /** The chat page and its tasks reach the same DAO under this name, with its database. */
    fun chatDao(): WeatherChatDaoImpl = weatherChatDao() as WeatherChatDaoImpl

    protected abstract fun m(): LinkedHashMap<KClass<*>, Any>
    protected abstract fun d(autoMigrationSpecs: LinkedHashMap<*, *>): List<Any>
    protected abstract fun l(): Set<Any>
    protected abstract fun f(): g_2
    protected abstract fun e(): h_2

    override fun getRequiredTypeConverterClasses() = m() as Map<KClass<*>, List<KClass<*>>>
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>) =
        d(LinkedHashMap(autoMigrationSpecs)) as List<Migration>
    override fun getRequiredAutoMigrationSpecClasses() = l() as Set<KClass<out AutoMigrationSpec>>
    override fun createOpenDelegate(): RoomOpenDelegateMarker = f()
    override fun createInvalidationTracker(): InvalidationTracker = e()
    override fun clearAllTables() = performClear(false, "weather_chat")

    /** Generated code starts the tracker from inside the database; the open delegate stands outside. */
    fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)
}
