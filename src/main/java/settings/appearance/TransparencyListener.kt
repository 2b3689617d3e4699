/*
 * Saves the slider's transparency for the widget on every change. It mirrors the value into the
 * adaptor's item at position 1, then redraws the preview. The fraction is dropped by toInt, so
 * 42.7 is stored as 42.
 */
package settings.appearance

import com.google.android.material.slider.Slider

import dk.zalredor.clockwidget.settings.SettingsAdaptor
import dk.zalredor.clockwidget.settings.WidgetPreferences
import dk.zalredor.clockwidget.widget.WidgetUpdater

class TransparencyListener(val owner: AppearanceAdaptor) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        val transparency = value.toInt()
        val widgetId = owner.widgetId
        val activity = owner.activity2
        WidgetPreferences.saveInt(activity, widgetId, transparency, "transparency")
        // The row shows this value again when it is rebound.
        (owner.getItems()[1] as SettingsAdaptor.SliderItem).value = transparency
        WidgetUpdater.updatePreview(activity.config.preview, widgetId)
    }
}
