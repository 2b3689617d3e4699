package dk.zalredor.clockwidget.settings

/** The spinner row's item under the name the option listener reads it by. */
typealias SettingsOption = SpinnerItem
