/*
 * Base RecyclerView adapter for the settings list, in which subclasses supply the rows through
 * getItems. The item count and every position lookup call getItems each time, so it should return
 * the same array while the list is shown. bindSpinner fills a TextFieldViewHolder dropdown with
 * the hint, the current value's label, the entry adapter and a click listener that writes the
 * choice back.
 */
package dk.zalredor.clockwidget.settings

import android.widget.ArrayAdapter
import dk.zalredor.clockwidget.ClockWidgetConfigureActivity
import androidx.recyclerview.widget.RecyclerView

abstract class SettingsAdapter(open val activity: ClockWidgetConfigureActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    protected companion object {}

    override fun getItemCount() = getItems().size

    fun bindSpinner(holder: TextFieldViewHolder, position: Int, adapter: ArrayAdapter<*>, hint: Int, changeListener: SettingsCallback) {
        fun bindLabel(): String {
            holder.label.setHint(hint)
            // The row at this position must be a SpinnerItem, or the cast throws
            // ClassCastException.
            val spinner = getItems()[position] as SpinnerItem
            return spinner.value.getLabel(activity)
        }
        val spinnerText = bindLabel()
        with(holder.value) {
            setAdapter(adapter)
            // Passing false sets the text without filtering the dropdown, so every entry still
            // shows after binding.
            setText(spinnerText, false)
            setOnItemClickListener(
                SpinnerItemClickListener(
                    this@SettingsAdapter,
                    position,
                    adapter,
                    holder,
                    changeListener
                )
            )
        }
    }

    abstract fun getItems(): Array<SettingsItem>
}
