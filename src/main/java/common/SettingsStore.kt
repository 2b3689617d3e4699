package common

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData

/**
 * The settings file ("ClockWidget") as a screen watches it: [changes] gives the key of each stored
 * change while it has an active observer, so results saved by the background weather work show at
 * once.
 */
class SettingsStore(preferences: SharedPreferences) {
    val changes: LiveData<String?> = object : LiveData<String?>(), SharedPreferences.OnSharedPreferenceChangeListener {
        override fun onActive() = preferences.registerOnSharedPreferenceChangeListener(this)

        override fun onInactive() = preferences.unregisterOnSharedPreferenceChangeListener(this)

        // SharedPreferences calls its listeners on the main thread.
        override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
            value = key
        }
    }
}

fun getSettingsStore(context: Context) =
    SettingsStore(context.getSharedPreferences("ClockWidget", Context.MODE_PRIVATE))
