package model

import weather.LocatedWeather

/**
 * A measured record fetched for one place at one time (the air pollution).
 */
interface WeatherRecord : LocatedWeather
