package app.util

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.weather.LocationSearchModel

/** The search screen's results, kept across its recreation. */
fun locationSearchModel(activity: ComponentActivity): LocationSearchModel =
    ViewModelProvider(activity)[LocationSearchModel::class.java]
