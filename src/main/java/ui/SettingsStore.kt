package ui

import androidx.activity.ComponentActivity
import app.util.locationSearchModel
import app.weather.LocationSearchModel

/** The search screen's results model. */
fun getSettingsStore(activity: ComponentActivity): LocationSearchModel = locationSearchModel(activity)
