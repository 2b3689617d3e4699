package settings.appearance

import android.view.View


import colors.findNearestColor

import dk.zalredor.clockwidget.settings.SettingsCallback

/**
 * Swaps the settings list for the in-screen color picker, preloaded with the palette entry nearest
 * the row's current color.
 */
class ColorPickerClickListener(
    val owner: AppearanceAdaptor,
    val item: ColorInfo,
    val titleRes: Int,
    val callback: SettingsCallback,
    val position: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = owner.activity2
        val colorInt = item.color
        // Stores the picked color and refreshes the edited row
        val clickListener = { color: Int ->
            callback.accept(color)
            item.color = color
            owner.notifyItemChanged(position)
        }
        val state = ColorAppearanceState()
        state.storeColor = clickListener
        val materialColorList = ColorPalette.colors.toList()
        state.appColors = materialColorList
        // The shades' adapter (type 1) is both stored in colorPickerAdapter and shown in tonalValues.
        // The palettes (colors) get a separate adapter built with 0.
        val colorAdapter = ColorAdapter(state, 1)
        state.colorPickerAdapter = colorAdapter
        val binding = activity.config
        // The settings list stays hidden until the close button restores it.
        binding.list.visibility = View.GONE
        binding.colorPicker.root.visibility = View.VISIBLE
        binding.colorPicker.title.setText(titleRes)
        // first is the nearest palette entry, whose second holds the shades listed below. second
        // is the closest single color, preselected in selectedColor.
        val selectedColor = findNearestColor(materialColorList, colorInt)
        val selectedColorEntry = selectedColor.first
        val closestColor = selectedColor.second
        state.selected = selectedColorEntry
        state.selectedColor = closestColor
        val shades = selectedColorEntry.second.toList()
        state.colorPickerEntries = shades
        binding.colorPicker.colors.setAdapter(ColorAdapter(state, 0))
        binding.colorPicker.tonalValues.setAdapter(colorAdapter)
        binding.colorPicker.back.setOnClickListener {
            val config = activity.config
            config.list.visibility = View.VISIBLE
            config.colorPicker.root.visibility = View.GONE
        }
    }
}
