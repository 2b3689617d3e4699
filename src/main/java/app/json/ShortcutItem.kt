package app.json

import android.view.View

/**
 * One row of the Actions page: the tap area's title, the label of what it opens, and the listener
 * that opens the app picker (null for a row that has no action).
 */
class ShortcutItem(val titleRes: Int, val subtitle: String, val listener: View.OnClickListener?)
