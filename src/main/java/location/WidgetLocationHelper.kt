package location

import android.content.Context
import dk.zalredor.clockwidget.settings.WidgetPreferences
import dk.zalredor.clockwidget.weather.GeoLocation

object WidgetLocationHelper {
    /** Stores the widget's location; null (the device option) removes it. */
    fun clearLocation(context: Context, widgetId: Int, location: GeoLocation?) =
        WidgetPreferences.setLocation(context, widgetId, location)
}
