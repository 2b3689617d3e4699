// Stand-in for emoji2's default glyph checker: asks a paint whether it can draw a text.
package emoji

import android.text.TextPaint

class PaintGlyphChecker(val paint: TextPaint) : GlyphChecker {
    companion object {
        @JvmField
        val sharedBuilder = ThreadLocal<StringBuilder>()
    }
}
