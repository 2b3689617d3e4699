/*
 * Invokable adapter that refreshes a single widget by wrapping its id in a one-element array.
 */
package app.weather

import android.content.Context
import dk.zalredor.clockwidget.widget.WidgetUpdater as AppWidgetUpdater

object WidgetUpdater : (Context, Int) -> Unit {
    override fun invoke(context: Context, widgetId: Int) {
        AppWidgetUpdater.updateWidget(context, intArrayOf(widgetId))
    }
}
