package dk.zalredor.clockwidget.settings

import dk.zalredor.clockwidget.ClockWidgetConfigureActivity

/**
 * The settings pages' adapter under the name its subclasses use, with the row items of their own.
 */
abstract class SettingsAdaptor(activity: ClockWidgetConfigureActivity) : SettingsAdapter(activity) {

    /** A slider row's value. */
    class SliderItem : SettingsItem {
        var value = 0
    }

    /** A row of explanatory text. */
    class InfoItem(val textRes: Int) : SettingsItem {
        val text get() = textRes
    }
}
