/*
 * Saved by name, so a constant's name is its saved form and must stay the same for saved settings
 * to match. Labels are resolved from resources on each call.
 */
package app.weather

import android.content.Context
import dk.zalredor.clockwidget.R
import dk.zalredor.clockwidget.settings.SavedStateHelper

/**
 * The measurement system stored under "measurement_system" by its name. DEFAULT follows the
 * device's locale.
 */
enum class UnitSystem(private val labelRes: Int) : SavedStateHelper {
    DEFAULT(R.string.unit_system_default),
    METRIC(R.string.unit_system_metric),
    IMPERIAL(R.string.unit_system_imperial);

    /** The Weather page's measurement-system spinner shows this label. */
    override fun getLabel(context: Context): String = context.getString(labelRes)
}
