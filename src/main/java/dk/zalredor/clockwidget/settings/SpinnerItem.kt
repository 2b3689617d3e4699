/*
 * Settings row holding a dropdown's selected value, which the click listener replaces.
 */
package dk.zalredor.clockwidget.settings

class SpinnerItem(var value: SavedStateHelper): SettingsItem
