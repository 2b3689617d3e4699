/*
 * Holds the labelled text layout and its dropdown field for a settings row, each found by id once
 * when the holder is built.
 */
package dk.zalredor.clockwidget.settings

import android.view.View
import android.widget.AutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import dk.zalredor.clockwidget.R
import androidx.recyclerview.widget.RecyclerView

class TextFieldViewHolder(view: View) : RecyclerView.ViewHolder(view) {

	val label: TextInputLayout = view.findViewById(R.id.label)
	val value: AutoCompleteTextView = view.findViewById(R.id.value)
}
