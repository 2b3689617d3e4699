package settings.appearance

import colors.describeColor
import dk.zalredor.clockwidget.settings.SettingsItem

/**
 * A colour row's value: the colour and the name of the palette shade nearest it. Setting the
 * colour renames it, so the row shows the picked shade when it is bound again.
 */
class ColorInfo(color: Int, name: String) : SettingsItem {
    /** A copy of a described colour (describeColor). */
    constructor(described: ColorInfo) : this(described.color, described.name)

    var name = name
        private set

    var color = color
        set(value) {
            field = value
            name = describeColor(value).name
        }
}
