package ui

import androidx.activity.ComponentActivity
import app.util.locationSearchModel
import weather.SettingsViewModel

/** The search screen's results model. */
fun getSettingsStore(activity: ComponentActivity): SettingsViewModel = locationSearchModel(activity)
