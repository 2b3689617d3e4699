/*
 * On a long press, copies the holder's message to the clipboard as plain text labelled "message"
 * and confirms with a short snackbar.
 */
package app.weather

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.google.android.material.snackbar.Snackbar

class MessageCopyListener(private val holder: WeatherChatMessage) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        (view.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText("message", holder.message))
        Snackbar.make(view, "Message copied", Snackbar.LENGTH_SHORT).show()
        // True marks the long press as handled.
        return true
    }
}
