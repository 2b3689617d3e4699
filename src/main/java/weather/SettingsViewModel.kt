package weather

/** The location search's results under the name the search screen uses. */
typealias SettingsViewModel = app.weather.LocationSearchModel
