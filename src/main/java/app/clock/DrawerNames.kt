package app.clock

import dk.zalredor.clockwidget.ClockWidgetConfigureActivity

/** The page's visibility saved while the drawer is open, as DrawerCallback names it. */
var ClockWidgetConfigureActivity.defaultViewId: Int
    get() = hiddenVisibility
    set(value) {
        hiddenVisibility = value
    }
