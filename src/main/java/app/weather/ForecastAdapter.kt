/*
 * Feeds a RecyclerView from one of two item lists, chosen by which constructor runs: plain text
 * rows, or header rows that pair a string resource id with a text. The kind fixed at construction
 * decides both the layout inflated in onCreateViewHolder and the cast in onBindViewHolder, so the
 * two must stay in step.
 */
package app.weather

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dk.zalredor.clockwidget.R
import dk.zalredor.clockwidget.weather.WeatherDetailsActivity
import dk.zalredor.clockwidget.weather.WeatherOverview

/** Kind 0 lists chat help messages; kind 1 lists the today and tomorrow overviews. */
class ForecastAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private val kind: Int
    val array: List<Any>

    constructor(activity: WeatherDetailsActivity, overview: WeatherOverview) {
        kind = 1
        // Each item must be a Pair of string resource id and text, because binding casts first to
        // Number and second to CharSequence; any other shape throws ClassCastException at bind
        // time.
        array = mutableListOf<Any>(Pair(R.string.today, overview.today), Pair(R.string.tomorrow, overview.tomorrow))
    }
    constructor(data: List<CharSequence>) {
        kind = 0
        array = data
    }

    override fun getItemCount(): Int {
        // The count comes from the list alone, so the overview constructor always gives exactly
        // two rows.
        return array.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (kind) {
            0 -> (holder as MessageViewHolder).messageView.text = array[position] as CharSequence
            else -> {
                val item = array[position] as Pair<*, *>
                (holder as HeaderViewHolder).header.setText((item.first as Number).toInt())
                // The cast to HeaderViewHolder on the line above smart-casts holder, so
                // description resolves without another cast.
                holder.description.text = item.second as CharSequence
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (kind) {
            0 -> MessageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.weather_chat_help_item, parent, false))
            else -> HeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.day_overview, parent, false))
        }
    }
}
