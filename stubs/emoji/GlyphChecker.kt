// Stand-in for emoji2's glyph checker type.
package emoji

interface GlyphChecker
