package settings.appearance

/**
 * The colour picker's palettes: MaterialColors.palette, with each shade as the UInt the picker's
 * lists hold. Palette and shade order stay as there.
 */
object ColorPalette {
    val colors: Map<String, Map<String, UInt>> =
        MaterialColors.palette.mapValues { (_, shades) -> shades.mapValues { (_, color) -> color.m.toUInt() } }
}
