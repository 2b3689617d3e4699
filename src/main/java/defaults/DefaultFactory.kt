package defaults

import weather.WeatherRepository

/**
 * The app container's parts made on first use without arguments: kind 10 the weather repository.
 * Nothing in the app reads the part of kind 11, so it is left null.
 */
class DefaultFactory(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = if (kind == 10) WeatherRepository() else null
}
