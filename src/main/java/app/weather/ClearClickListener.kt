/*
 * A dialog button listener that casts target by kind. Kind 1 needs a SavedStateProvider and kind 2
 * a WeatherDetailsActivity, or the cast throws.
 */
package app.weather

import android.content.DialogInterface
import dk.zalredor.clockwidget.weather.WeatherDetailsActivity
import ui.picker.SavedStateProvider

/**
 * The Clear button of the app's dialogs; [kind] tells which. Kind 1: the app picker's Clear,
 * which empties the tap action. Kind 2: the chat's confirmed Clear, which deletes the chat.
 */
class ClearClickListener(val target: Any, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Any other kind does nothing.
        when (kind) {
            // A null pick tells the provider to clear, through the same call that a real pick goes
            // through.
            1 -> (target as SavedStateProvider).onPicked(null)
            2 -> (target as WeatherDetailsActivity).clearChat()
        }
    }
}
