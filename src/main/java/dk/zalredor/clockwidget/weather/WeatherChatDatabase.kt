package dk.zalredor.clockwidget.weather

import androidx.room.RoomDatabase

/** The chat history's Room database ("weather_chat"); Room makes it through WeatherChatDatabase_Impl. */
abstract class WeatherChatDatabase : RoomDatabase()
