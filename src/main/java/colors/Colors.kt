package colors

import android.graphics.Color
import settings.appearance.ColorInfo
import settings.appearance.ColorPalette

/**
 * Names [color] after the palette shade nearest it, as "Light Blue 600".
 */
fun describeColor(color: Int): ColorInfo {
    val (palette, shade) = findNearestColor(ColorPalette.colors.toList(), color)
    return ColorInfo(color, "${palette.first} ${shade.first}")
}

/**
 * The palette and shade nearest [color], by the distance of red, green and blue (alpha is not
 * compared). On a tie the earlier palette and shade win, so an exact colour found in two palettes
 * is named after the first.
 */
fun findNearestColor(
    palettes: List<Pair<String, Map<String, UInt>>>,
    color: Int
): Pair<Pair<String, Map<String, UInt>>, Pair<String, UInt>> {
    var nearest: Pair<Pair<String, Map<String, UInt>>, Pair<String, UInt>>? = null
    var nearestDistance = Int.MAX_VALUE
    for (palette in palettes) {
        for ((name, shade) in palette.second) {
            val value = shade.toInt()
            val red = Color.red(value) - Color.red(color)
            val green = Color.green(value) - Color.green(color)
            val blue = Color.blue(value) - Color.blue(color)
            val distance = red * red + green * green + blue * blue
            if (distance < nearestDistance) {
                nearest = palette to (name to shade)
                nearestDistance = distance
            }
        }
    }
    return nearest!!
}
