package app.weather

/**
 * The measurement system stored under "measurement_system" by its name. DEFAULT follows the
 * device's locale.
 */
enum class UnitSystem { DEFAULT, METRIC, IMPERIAL }

/** The settings screen's name for [UnitSystem]. */
typealias MeasurementSystem = UnitSystem

/** OpenWeatherApi's name for [WeatherFormatter], which resolves the stored measurement system. */
typealias UnitFormatter = WeatherFormatter

/** The weather code of this package names the date formats without their package. */
typealias DateFormats = weatherview.DateFormats
