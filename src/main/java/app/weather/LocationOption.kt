/*
 * Each choice holds a string resource that is resolved with the caller's context on every call, so
 * labels follow the current language.
 */
package app.weather

import android.content.Context
import dk.zalredor.clockwidget.R
import dk.zalredor.clockwidget.settings.SavedStateHelper

/**
 * The choices of the Weather page's location field: the device's own location, or a place found
 * by the location search.
 */
enum class LocationOption(private val labelRes: Int) : SavedStateHelper {
    DEFAULT(R.string.location_device),
    SEARCH(R.string.location_search);

    fun displayName(context: Context): String = context.getString(labelRes)

    /**
     * The settings list reads the label through SavedStateHelper, and gets the same text that
     * displayName returns.
     */
    override fun getLabel(context: Context): String = displayName(context)
}
