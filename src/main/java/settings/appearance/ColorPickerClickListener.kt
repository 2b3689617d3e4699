package settings.appearance

import android.view.View

import settings.appearance.ColorAppearanceState as d_2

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
        val viewModelProvider = d_2()
        viewModelProvider.a = clickListener
        val materialColorList = ColorPalette.colors.toList()
        viewModelProvider.b = materialColorList
        // This palette adapter is both stored in e and shown in paletteList. The shade list gets a
        // separate adapter built with 0.
        val colorAdapter = ColorAdapter(viewModelProvider, 1)
        viewModelProvider.e = colorAdapter
        val binding = activity.config
        // The settings list stays hidden until the close button restores it.
        binding.settingsList.visibility = View.GONE
        binding.colorPicker.container.visibility = View.VISIBLE
        binding.colorPicker.title.setText(titleRes)
        // first is the nearest palette entry, whose second holds the shades listed below. second
        // is the closest single color, preselected in f.
        val selectedColor = findNearestColor(materialColorList, colorInt)
        val selectedColorEntry = selectedColor.first
        val closestColor = selectedColor.second
        viewModelProvider.c = selectedColorEntry
        viewModelProvider.f = closestColor
        val curentColorAdapter = selectedColorEntry.second.toList()
        viewModelProvider.d = curentColorAdapter
        binding.colorPicker.shadeList.setAdapter(ColorAdapter(viewModelProvider, 0))
        binding.colorPicker.paletteList.setAdapter(colorAdapter)
        binding.colorPicker.closeButton.setOnClickListener {
            val config = activity.config
            config.settingsList.visibility = View.VISIBLE
            config.colorPicker.container.visibility = View.GONE
        }
    }
}
