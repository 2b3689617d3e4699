package dk.zalredor.clockwidget.weather

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import app.weather.WeatherChatDaoImpl
import weather.WeatherChatDao

/**
 * The chat history's Room database ("weather_chat", one table of WeatherChatMessage). Its generated
 * part is WeatherChatDatabase_Impl.
 */
abstract class WeatherChatDatabase : RoomDatabase() {
    abstract fun weatherChatDao(): WeatherChatDao

    /** The chat page and its tasks reach the same DAO under this name, with its database. */
    fun chatDao(): WeatherChatDaoImpl = weatherChatDao() as WeatherChatDaoImpl

    override fun clearAllTables() = performClear(false, "weather_chat")

    /** Generated code starts the tracker from inside the database; the open delegate stands outside. */
    fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)
}
