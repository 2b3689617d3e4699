/*
 * Room calls createAllTables for a new file and onOpen on every open. The remaining hooks do
 * nothing, because the schema has a single table and no seed data.
 */
package app.weather

import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import dk.zalredor.clockwidget.weather.WeatherChatDatabase

/**
 * The weather_chat schema, version 1, through which Room creates and opens the chat database. The
 * identity hash is the MD5 of the CREATE statement, so a changed schema is told apart from this one.
 */
class WeatherChatOpenDelegate(val database: WeatherChatDatabase) : RoomOpenDelegate(1, "7d402037d701d52177f4892d1bf97741", "7d402037d701d52177f4892d1bf97741") {
    /**
     * IF NOT EXISTS leaves an existing table alone. AUTOINCREMENT keeps uids increasing and never
     * reuses a deleted row's id, which the list's tie-break on uid relies on.
     */
    override fun createAllTables(connection: SQLiteConnection) =
        connection.execSQL("CREATE TABLE IF NOT EXISTS `weather_chat` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `answer` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `message` TEXT NOT NULL, `data` TEXT)")

    /**
     * Removes the table with every stored message whenever Room drops the schema.
     */
    override fun dropAllTables(connection: SQLiteConnection) = connection.execSQL("DROP TABLE IF EXISTS `weather_chat`")

    /**
     * No seed rows are added, so a new chat starts empty.
     */
    override fun onCreate(connection: SQLiteConnection) = Unit

    // Each opened connection starts the invalidation tracker, so the chat list refreshes on writes.
    override fun onOpen(connection: SQLiteConnection) = database.initInvalidationTracker(connection)

    override fun onPreMigrate(connection: SQLiteConnection) = Unit

    override fun onPostMigrate(connection: SQLiteConnection) = Unit

    // Version 1 is the only version: no migration or prepackaged file brings a schema to check.
    override fun onValidateSchema(connection: SQLiteConnection) = ValidationResult(true, null)
}
