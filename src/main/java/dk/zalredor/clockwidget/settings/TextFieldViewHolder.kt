package dk.zalredor.clockwidget.settings

import android.view.View
import android.widget.AutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import dk.zalredor.clockwidget.R
import w1.c1_2

/**
 * The dropdown field holds the current choice; label carries the hint.
 */
class TextFieldViewHolder(view: View) : c1_2(view) {

	val label: TextInputLayout = view.findViewById(R.id.label)
	val value: AutoCompleteTextView = view.findViewById(R.id.value)
}
