package dk.zalredor.clockwidget.settings

import android.content.Context

/**
 * An entry of a settings spinner, shown under its label.
 */
interface SavedStateHelper {
    fun getLabel(context: Context): String
}
