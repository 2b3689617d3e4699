package app.clockwidget.location

import android.widget.ArrayAdapter
import dk.zalredor.clockwidget.settings.SettingsAdapter
import dk.zalredor.clockwidget.settings.SettingsCallback
import dk.zalredor.clockwidget.settings.TextFieldViewHolder

/**
 * Binds the page's spinner row, the item at position 0 (the measurement system), so a pick
 * reaches [transform].
 */
fun SettingsAdapter.bindItem(
    holder: TextFieldViewHolder,
    adapter: ArrayAdapter<*>,
    labelResId: Int,
    transform: SettingsCallback
) = bindSpinner(holder, 0, adapter, labelResId, transform)
