/*
 * Checks findNearestColor against ColorPalette: exact and near matches, ignored alpha, both ends
 * of the palette, the tie rule and describeColor's name.
 */
package colors

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import settings.appearance.ColorPalette

/** The nearest-colour rule that names a colour row and preselects the picker's shade. */
@RunWith(RobolectricTestRunner::class)
class ColorsTest {
    private val palettes = ColorPalette.colors.toList()

    /**
     * Formats the match as palette name and shade name, for example "Red 500".
     */
    private fun nearest(color: Long) = findNearestColor(palettes, color.toInt()).let { (palette, shade) -> "${palette.first} ${shade.first}" }

    @Test
    fun theNearestShadeByRedGreenAndBlueWinsAndTheEarlierOnATie() {
        assertEquals("Red 500", nearest(0xFFF44336))
        // Each channel is one step off the exact shade, which is still the nearest.
        assertEquals("Red 500", nearest(0xFFF54437))
        // Alpha is not compared, so a see-through colour is named after its opaque shade.
        assertEquals("Light Blue 600", nearest(0x40039BE5))
        assertEquals("Black 100%", nearest(0xFF0A0A0A))
        assertEquals("White 100%", nearest(0xFFFEFEFE))
        val twins = listOf("First" to mapOf("a" to 0xFF102030u), "Second" to mapOf("b" to 0xFF102030u))
        // Both candidates are equally far, 1, 2 and 3 steps per channel, so the first in the list
        // is returned.
        assertEquals("First", findNearestColor(twins, 0xFF112233.toInt()).first.first)
        assertEquals("Light Blue 700", describeColor(0xFF0288D1.toInt()).name)
    }
}
