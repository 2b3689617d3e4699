/*
 * Saves a value coming back from an appearance row, with kind choosing what it means. Kind 0
 * stores and applies the theme, then refreshes the preview and every widget. Kind 1 saves the text
 * color, and any other kind saves the background color.
 */
package settings.appearance

import android.content.Context

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.edit

import dk.zalredor.clockwidget.settings.SettingsCallback
import dk.zalredor.clockwidget.settings.SpinnerItem
import dk.zalredor.clockwidget.settings.WidgetPreferences
import dk.zalredor.clockwidget.widget.WidgetUpdater

/**
 * Kinds come from AppearanceAdaptor: 0 theme, 1 text color, 2 background color.
 */
class AppearanceCallback(val owner: AppearanceAdaptor, val kind: Int) : SettingsCallback {
    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                val spinnerItem = value as SpinnerItem
                val activity = owner.activity2
                val widgetId = owner.widgetId
                val newTheme = (spinnerItem.value as ThemeMode).mode
                val prefs = activity.getSharedPreferences("ClockWidget", Context.MODE_PRIVATE)
                prefs.edit {
                    // Stored under a plain key, not one built with widgetId, so the theme is not
                    // kept per widget.
                    putInt("theme", newTheme)
                }
                // Applies the night mode to the app at once, before the widgets are redrawn.
                AppCompatDelegate.setDefaultNightMode(newTheme)
                WidgetUpdater.updatePreview(activity.config.preview, widgetId)
                WidgetUpdater.updateWidgets(activity)
            }
            1 -> {
                val textColor = value as Int
                val activity = owner.activity2
                val widgetId = owner.widgetId
                // Colors are saved for the current day or night state; in night mode
                // "text_color_night" changes and the day value is left untouched.
                val key = if (WidgetUpdater.isNightMode(activity)) "text_color_night" else "text_color_day"
                WidgetPreferences.saveInt(activity, widgetId, textColor, key)
            }
            else -> {
                val backgroundColor = value as Int
                val activity = owner.activity2
                val widgetId = owner.widgetId
                val key = if (WidgetUpdater.isNightMode(activity)) "background_color_night" else "background_color_day"
                WidgetPreferences.saveInt(activity, widgetId, backgroundColor, key)
            }
        }
    }
}
