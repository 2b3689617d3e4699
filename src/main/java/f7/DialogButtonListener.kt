package f7

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import dk.zalredor.clockwidget.ClockWidgetConfigureActivity

/** Buttons of the dialog asking for a location: kind 0 opens the location search, kind 1 the app's settings (for the location permission). */
class DialogButtonListener(val activity: ClockWidgetConfigureActivity, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (kind == 0) {
            activity.resultLauncher.launch(Unit)
        } else {
            activity.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
            )
        }
    }
}
