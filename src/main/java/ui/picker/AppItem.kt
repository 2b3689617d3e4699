/*
 * Mutable holder for one picker row; app and action are read-only aliases of label and uri, so
 * both names always read the same value.
 */
package ui.picker

import android.graphics.drawable.Drawable

/**
 * One row of the app picker. An item without a uri is the loading row. The store keeps a chosen
 * item as its label ("<name>_app") and its intent URI ("<name>_action").
 */
class AppItem {
    var label: String? = null
    var icon: Drawable? = null
    /** The launch intent as Intent.toUri(0). */
    var uri: String? = null

    val app get() = label
    val action get() = uri
}
