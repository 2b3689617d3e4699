package dk.zalredor.clockwidget.weather

/** The generated DAO's name as WeatherChatDatabase_Impl writes it. */
typealias WeatherChatDao_Impl = app.weather.WeatherChatDaoImpl
