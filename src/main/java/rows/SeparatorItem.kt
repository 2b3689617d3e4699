package rows

import dk.zalredor.clockwidget.settings.SettingsItem

/**
 * A settings row that holds no value of its own; on the Weather page it stands for the location
 * field, which is bound from the stored location instead.
 */
class SeparatorItem(val id: Int) : SettingsItem
