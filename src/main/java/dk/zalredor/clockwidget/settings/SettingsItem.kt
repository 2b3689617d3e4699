package dk.zalredor.clockwidget.settings

/**
 * One row's value in a settings list; the adapter's getItems() holds one per row.
 */
interface SettingsItem
