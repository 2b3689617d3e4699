/*
 * Backs two RecyclerViews with one adapter class: type 0 lists the app palettes from
 * state.appColors, and any other type lists the colors of the current palette from
 * state.colorPickerEntries. Each bound row gets its entry's color as background. White or black
 * text is picked by contrast, and a marker is shown on the selected entry. Each row also gets an
 * ActionClickListener that writes the choice back into the shared ColorAppearanceState. That
 * shared state links the two lists, because a palette click replaces colorPickerEntries and
 * refreshes state.colorPickerAdapter.
 */
package settings.appearance

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import dk.zalredor.clockwidget.R

/**
 * type is fixed at construction and drives both the item count and the bind path, so the two must
 * stay in sync.
 */
internal class ColorAdapter(
    val state: ColorAppearanceState,
    val type: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Both list types inflate the same layout, so viewType is ignored.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.color_item, parent, false)
        return ColorViewHolder(view)
    }

    /**
     * The count must come from the same list the bind path indexes, or binding goes out of bounds.
     */
    override fun getItemCount() =
        when (type) {
            0 -> state.appColors.size
            else -> state.colorPickerEntries.size
        }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        when (type) {
            0 -> onBindViewHolderApp(holder, position)
            else -> onBindViewHohderColorPicker(holder, position)
        }

    }

    private fun onBindViewHolderApp(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val colorViewHolder = holder as ColorViewHolder
        val current = colorViewHolder.current
        val label = colorViewHolder.label
        val container = colorViewHolder.itemView

        val entry = state.appColors[position]

        // The palette swatch uses the "900" shade, falls back to "100%", and throws
        // NullPointerException through !! when a palette has neither key.
        val preview900 = entry.second["900"] ?: entry.second["100%"]!!
        val background = preview900.toInt()
        val r = Color.red(background)
        val g = Color.green(background)
        val b = Color.blue(background)
        // calculateMinimumAlpha returns the lowest alpha at which the foreground over this
        // background reaches the given contrast ratio (4.5 for text, 3.0 for labels), or -1 if
        // even full opacity cannot reach it.
        val lightTextAlpha = ColorUtils.calculateMinimumAlpha(Color.WHITE, background, 4.5f)
        val lightLabelAlpha = ColorUtils.calculateMinimumAlpha(Color.WHITE, background, 3.0f)

        val textColor: Int
        // White is preferred, and black is tried only when white fails either ratio; on a pure
        // white background both light values are -1, so the black branch decides.
        if (lightTextAlpha != -1 && lightLabelAlpha != -1) { // white text is readable
            textColor = ColorUtils.setAlphaComponent(Color.WHITE, lightTextAlpha)
            ColorUtils.setAlphaComponent(Color.WHITE, lightLabelAlpha)
        } else {
            val darkTextAlpha = ColorUtils.calculateMinimumAlpha(Color.BLACK, background, 4.5f)
            val darkLabelAlpha = ColorUtils.calculateMinimumAlpha(Color.BLACK, background, 3.0f)
            if (darkTextAlpha != -1 && darkLabelAlpha != -1) { // black text is readable
                textColor = ColorUtils.setAlphaComponent(Color.BLACK, darkTextAlpha)
                ColorUtils.setAlphaComponent(Color.BLACK, darkLabelAlpha)
            } else {
                // When neither color passes both ratios, the text takes white if white meets 4.5,
                // and black's alpha otherwise.
                textColor = if (lightTextAlpha != -1)
                    ColorUtils.setAlphaComponent(Color.WHITE, lightTextAlpha)
                else
                    ColorUtils.setAlphaComponent(Color.BLACK, darkTextAlpha)
                if (lightLabelAlpha != -1)
                    ColorUtils.setAlphaComponent(Color.WHITE, lightLabelAlpha)
                else
                    ColorUtils.setAlphaComponent(Color.BLACK, darkLabelAlpha)
            }
        }
        container.setBackgroundColor(background)
        label.text = entry.first
        label.setTextColor(textColor)

        // Resource 0 clears the image, so a recycled row does not keep an arrow from an earlier
        // binding.
        current.setImageResource(
            if (entry == state.selected)
                R.drawable.ic_keyboard_arrow_right
            else
                0
        )
        // The arrow is tinted like the label so it stays visible on the row's background.
        current.imageTintList = ColorStateList.valueOf(textColor)
        // A new listener is made on every bind, so it always carries the entry this row shows now.
        container.setOnClickListener(ActionClickListener(state, entry, this, 0))
    }

    /**
     * Binds one color of the current palette, using the same contrast rule as the palette rows but
     * marking the selection with a check mark.
     */
    private fun onBindViewHohderColorPicker(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val colorViewHolder = holder as ColorViewHolder
        val current = colorViewHolder.current
        val entry =
            state.colorPickerEntries[position]
        val container = colorViewHolder.itemView
        // The stored UInt ARGB value is reinterpreted as a signed Int color.
        container.setBackgroundColor(entry.second.toInt())
        val label = colorViewHolder.label
        label.text = entry.first
        val background =
            entry.second.toInt()


        val r = Color.red(background)
        val g = Color.green(background)
        val b = Color.blue(background)

        val lightTextAlpha = ColorUtils.calculateMinimumAlpha(Color.WHITE, background, 4.5f)
        val lightLabelAlpha = ColorUtils.calculateMinimumAlpha(Color.WHITE, background, 3.0f)

        val textColor: Int
        if (lightTextAlpha != -1 && lightLabelAlpha != -1) { // white text is readable
            textColor = ColorUtils.setAlphaComponent(Color.WHITE, lightTextAlpha)
            ColorUtils.setAlphaComponent(Color.WHITE, lightLabelAlpha)
        } else {
            val darkTextAlpha = ColorUtils.calculateMinimumAlpha(Color.BLACK, background, 4.5f)
            val darkLabelAlpha = ColorUtils.calculateMinimumAlpha(Color.BLACK, background, 3.0f)
            if (darkTextAlpha != -1 && darkLabelAlpha != -1) { // black text is readable
                textColor = ColorUtils.setAlphaComponent(Color.BLACK, darkTextAlpha)
                ColorUtils.setAlphaComponent(Color.BLACK, darkLabelAlpha)
            } else {
                textColor = if (lightTextAlpha != -1)
                    ColorUtils.setAlphaComponent(Color.WHITE, lightTextAlpha)
                else
                    ColorUtils.setAlphaComponent(Color.BLACK, darkTextAlpha)
                if (lightLabelAlpha != -1)
                    ColorUtils.setAlphaComponent(Color.WHITE, lightLabelAlpha)
                else
                    ColorUtils.setAlphaComponent(Color.BLACK, darkLabelAlpha)
            }
        }
        label.setTextColor(textColor)
        // The check mark appears only on the entry equal to state.selectedColor, and 0 clears it
        // on recycled rows.
        current.setImageResource(
            if (entry == state.selectedColor)
                R.drawable.ic_check
            else
                0
        )
        current.imageTintList = ColorStateList.valueOf(textColor)
        // Kind 1 makes a click set selectedColor and push that color to state.colorPicker.
        container.setOnClickListener(ActionClickListener(state, entry, this, 1))
    }
}
