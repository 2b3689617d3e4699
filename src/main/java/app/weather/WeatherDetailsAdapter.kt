/*
 * Shows stored weather chat messages in a RecyclerView, each as a bubble pushed to one side by
 * whether it is an answer, with its JSON data drawn below as a foldable formatted tree. submitList
 * wraps each message in a JsonMessage, whose handled flag records whether the data is unfolded.
 * The toggle flips that flag and posts a partial update, so only the arrow and the data visibility
 * change. Full binds format the tree through WeatherFormatter and swap drawable placeholders for
 * inline icons.
 */
package app.weather

import android.text.SpannableString
import androidx.appcompat.content.res.AppCompatResources
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import dk.zalredor.clockwidget.R
import dk.zalredor.clockwidget.weather.WeatherDetailsActivity
import java.util.Date
import weatherview.DateFormats

class WeatherDetailsAdapter(val activity: WeatherDetailsActivity): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val formatter = WeatherFormatter(activity)
    /**
     * Indexed by adapter position and refilled as a whole by submitList.
     */
    private val items = ArrayList<JsonMessage>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ChatViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.weather_chat_item, parent, false))
    override fun onBindViewHolder(holder_: RecyclerView.ViewHolder, position: Int) {
        val holder = holder_ as ChatViewHolder
        holder.bind(position)
    }
    /**
     * A payload of 1 comes from the toggle listener and refreshes only the arrow and data
     * visibility, skipping the tree formatting; any other payload list, empty included, falls back
     * to a full bind.
     */
    override fun onBindViewHolder(holder_: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val holder = holder_ as ChatViewHolder
        if (payloads.contains(1)) {
            val item = items[position]
            val hdl = item.handled
            holder.arrow.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (hdl) R.drawable.ic_keyboard_arrow_up else R.drawable.ic_keyboard_arrow_down, 0)
            holder.data.visibility = if (hdl) VISIBLE else GONE
        } else
            holder.bind(position)
    }
    override fun getItemCount() = items.size

    /** Shows the stored messages, oldest first; each starts with its data folded. */
    fun submitList(messages: List<WeatherChatMessage>) {
        items.clear()
        messages.mapTo(items) { JsonMessage(it) }
        notifyDataSetChanged()
    }

    fun messageAt(position: Int) = items[position].message

    /**
     * Declared as an extension inside the adapter so the holder's views can reach items and
     * formatter.
     */
    fun ChatViewHolder.bind(
            position: Int) {
        val chat = items[position].message
        itemView.run {
            val dpInset = resources.getDimensionPixelSize(R.dimen.chat_inset)
            // Answers get end padding and other messages start padding, so the two kinds sit on
            // opposite sides.
            setPaddingRelative(if (chat.answer) 0 else dpInset, paddingTop, if (chat.answer) dpInset else 0, paddingBottom)
        }
        (bubble.layoutParams as FrameLayout.LayoutParams).gravity = if (chat.answer) Gravity.START else Gravity.END
        time.text = DateFormats.dateTime.format(Date(chat.timestamp))
        message.text = chat.message
        // With no JSON entries there is nothing to unfold, so the toggle is hidden.
        toggle.visibility = if (items[position].json.length() > 0) VISIBLE else GONE
        toggle.setOnClickListener {
            items[position].handled = !items[position].handled
            notifyItemChanged(position, 1/*Arbitrary non-null object*/)
        }

        val lineHeight = data.lineHeight
        val str = StringBuilder().also { formatter.appendTree(it, items[position].json, emptyList()) }.toString()
        val txt = SpannableString(str)
        // Each "${<drawable id>}" placeholder is replaced by its icon, sized to the line height
        for (match in Regex("\\${'$'}[{]").findAll(str)) {
            // i is the closing brace after the matched "${"; for "${123}" at offset 0 the match
            // spans 0..1, i is 5, the id text is "123", and the span covers offsets 0 to 5 so the
            // whole placeholder is replaced.
            val i = str.indexOf('}', match.range.first)
            // Throws NumberFormatException if the text between the braces is not an integer.
            val j = Integer.parseInt(str.substring(match.range.last + 1, i))
            // Throws if no drawable exists for that id.
            val dr = AppCompatResources.getDrawable(this@WeatherDetailsAdapter.formatter.context, j)!!
            val d = lineHeight
            dr.setBounds(0, 0, d, d)
            txt.setSpan(ImageSpan(dr), match.range.first, i + 1, 0)
        }
        data.text = txt
        // The same arrow and visibility logic as the payload path, so a full rebind keeps the
        // folded state.
        val hdl = items[position].handled
        arrow.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (hdl) R.drawable.ic_keyboard_arrow_up else R.drawable.ic_keyboard_arrow_down, 0)
        data.visibility = if (hdl) VISIBLE else GONE
        // A long press hands this message to MessageCopyListener.
        itemView.setOnLongClickListener(MessageCopyListener(chat))
    }
}
