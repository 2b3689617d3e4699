package app.weather

import dk.zalredor.clockwidget.weather.DayForecast
import dk.zalredor.clockwidget.weather.Temperature

/** The day's temperatures at night, morning, day and evening. */
val DayForecast.temperatures: Array<Temperature> get() = temperature
