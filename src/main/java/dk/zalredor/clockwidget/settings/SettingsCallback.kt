package dk.zalredor.clockwidget.settings

/**
 * Receives a settings row's new value: a picked colour, or a spinner row's SpinnerItem.
 */
interface SettingsCallback {
    fun accept(value: Any?)

    /** A spinner row whose entry was changed hands its item on as the value. */
    fun onItemChanged(item: SettingsItem) = accept(item)
}
