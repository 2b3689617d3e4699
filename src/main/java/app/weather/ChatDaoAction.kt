package app.weather

/** The chat tasks' name for the DAO's write action. */
typealias ChatDaoAction = WeatherChatWriter
