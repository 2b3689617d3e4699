/*
 * Text watcher that acts only after each edit, setting the end icon's accessibility description
 * from the current text.
 */
package weatherview

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import dk.zalredor.clockwidget.R
import dk.zalredor.clockwidget.weather.WeatherDetailsActivity

/** Names the prompt's end icon for what a tap does: help while the prompt is blank, else send. */
class MessageTextWatcher(private val content: ViewTriple, private val activity: WeatherDetailsActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Null, empty or whitespace-only text counts as blank; content.third must be the
     * TextInputLayout or the cast throws. Only the description changes here, not the icon itself.
     */
    override fun afterTextChanged(s: Editable?) {
        (content.third as TextInputLayout).endIconContentDescription =
            activity.getString(if (s.isNullOrBlank()) R.string.help else R.string.send)
    }
}
