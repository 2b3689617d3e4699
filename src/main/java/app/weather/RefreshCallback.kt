/*
 * A function object that takes a context and a widget id. Every kind forwards both to
 * WeatherJobs.onWeatherChanged.
 */
package app.weather

import android.content.Context

/**
 * WeatherJobs::onWeatherChanged in the compiled form WeatherFetchCallbacks passes it: kind 1 after
 * an overview is stored, kind 0 after air pollution; both redraw the widget.
 */
class RefreshCallback(val kind: Int) : (Context, Int) -> Unit {
    override fun invoke(context: Context, widgetId: Int) = WeatherJobs.onWeatherChanged(context, widgetId)
}
