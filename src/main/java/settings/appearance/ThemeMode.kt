/*
 * Pairs each theme choice with its AppCompatDelegate night mode constant and a string resource;
 * getLabel resolves that resource through the given context, so the shown label follows that
 * context's resources.
 */
package settings.appearance

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import dk.zalredor.clockwidget.R
import dk.zalredor.clockwidget.settings.SavedStateHelper

/**
 * The theme spinner's entries; [mode] is the AppCompatDelegate night mode stored under "theme".
 */
enum class ThemeMode(val mode: Int, val labelRes: Int) : SavedStateHelper {
    MODE_NIGHT_NO(AppCompatDelegate.MODE_NIGHT_NO, R.string.theme_light),
    MODE_NIGHT_YES(AppCompatDelegate.MODE_NIGHT_YES, R.string.theme_dark),
    /**
     * AppCompat shows dark while the system's battery saver is on, light otherwise.
     */
    MODE_NIGHT_AUTO_BATTERY(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY, R.string.theme_battery),
    MODE_NIGHT_FOLLOW_SYSTEM(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, R.string.theme_system);

    override fun getLabel(context: Context): String = context.getString(labelRes)
}
