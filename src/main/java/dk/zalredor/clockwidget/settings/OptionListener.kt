package dk.zalredor.clockwidget.settings

/**
 * The settings callback of the measurement system row: the picked SpinnerItem is handed to
 * saveMeasurementSystem.
 */
interface OptionListener : SettingsCallback {
    fun saveMeasurementSystem(option: Any?)

    override fun accept(value: Any?) = saveMeasurementSystem(value)
}
