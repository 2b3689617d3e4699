/*
 * Array adapter over SavedStateHelper entries whose behaviour is fixed by the constructor used and
 * recorded in kind. The list constructor sets kind 0, which draws each row as a TextView labelled
 * by the entry's getLabel. The array constructor sets kind 1, which keeps the default views but
 * reports stable ids equal to the position.
 */
package dk.zalredor.clockwidget.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import dk.zalredor.clockwidget.R

class EntryAdapter : ArrayAdapter<SavedStateHelper?> {

	val kind: Int

	/**
	 * Stable ids hold only for kind 1; position-based ids stay valid only while the entries are
	 * not reordered.
	 */
	override fun hasStableIds() = when (kind) {
        1    -> true
        else -> super.hasStableIds()
    }

	override fun getItemId(position: Int) = when (kind) {
        1    -> position.toLong()
        else -> super.getItemId(position)
    }

	override fun getView(position: Int, convertView: View?, parent: ViewGroup) = when (kind)
    {
        0 -> {
            // Reuses convertView when it is given; the root of list_item must be a TextView, or
            // the cast throws.
            val textView = (convertView ?: LayoutInflater.from(context)
                .inflate(R.layout.list_item, parent, false)) as TextView
            val item = getItem(position)
            if (item != null) {
                textView.text = item.getLabel(context)
            }
            textView
        }
        else -> super.getView(position, convertView, parent)
    }

	constructor(context: Context, entries: List<SavedStateHelper?>): super(context, R.layout.list_item, entries) {
        kind = 0
    }
    constructor(context: Context, resource: Int, textViewResourceId: Int, objects: Array<SavedStateHelper?>)
    : super(context, resource, textViewResourceId, objects) {
        kind = 1
	}

}
