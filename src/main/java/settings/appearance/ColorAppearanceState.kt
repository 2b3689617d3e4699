package settings.appearance

/**
 * What the in-screen colour picker shows: the palettes, the palette shown with its shades, and the
 * shade marked. ColorPickerClickListener fills it.
 */
internal class ColorAppearanceState {
    /** Stores a picked colour. */
    lateinit var storeColor: (Int) -> Unit

    var appColors: List<Pair<String, Map<String, UInt>>> = emptyList()

    lateinit var selected: Pair<String, Map<String, UInt>>

    /** The shades of the selected palette. */
    var colorPickerEntries: List<Pair<String, UInt>> = emptyList()

    /** The list of shades, redrawn when another palette is selected. */
    lateinit var colorPickerAdapter: ColorAdapter

    lateinit var selectedColor: Pair<String, UInt>

    /** Where a picked shade goes: setColor stores it through [storeColor]. */
    val colorPicker get() = this

    fun setColor(color: Int) = storeColor(color)
}
