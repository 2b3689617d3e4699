/*
 * On a pick, reads the SpinnerItem at its fixed index, shows the chosen entry's label in the
 * field, and stores the entry and calls changeListener only when it differs from the current value
 * by equals, so picking the same entry again fires nothing.
 */
package dk.zalredor.clockwidget.settings

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter

class SpinnerItemClickListener(val settingsAdapter: SettingsAdapter, val index: Int, val arrayAdapter: ArrayAdapter<*>, val viewHolder: TextFieldViewHolder, val changeListener: SettingsCallback): AdapterView.OnItemClickListener {
	override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
		val spinner = settingsAdapter.getItems()[index] as SpinnerItem
		val entry = arrayAdapter.getItem(position) as SavedStateHelper
		viewHolder.value.setText(entry.getLabel(settingsAdapter.activity), false)
		if (entry != spinner.value) {
			spinner.value = entry
			changeListener.onItemChanged(spinner)
		}
	}
}
