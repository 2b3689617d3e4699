/*
 * Builds, once at class initialization, a two-level table of named colors: twenty-one color
 * families, each mapping shade names to ArgbColor values, published through the static palette
 * field. The static block first builds every family's shade map with CollectionUtils.linkedMapOf,
 * then passes those maps to one final linkedMapOf call keyed by family display name. No method
 * here reads or changes the table; callers look up a family by name and then a shade by name.
 * Because the work sits in a static initializer, the JVM runs it before any code can read palette.
 */
package settings.appearance;

import java.util.LinkedHashMap;

import common.ArgbColor;

import collections.CollectionUtils;

/**
 * A holder for a fixed table of named colors, built once when the class is initialized and read
 * through the static palette field. It has no instance members, and being abstract it cannot be
 * instantiated directly. Both map levels are typed, so a family lookup gives its shade map and a
 * shade lookup an ArgbColor, with no cast at the caller.
 */
public abstract class MaterialColors {
    // Color family name -> (shade name -> color)
    public static final LinkedHashMap<String, LinkedHashMap<String, ArgbColor>> palette;

    static {
        // Shade maps are declared without type arguments; their keys are the String shade names
        // and their values the ArgbColor objects given in the entries. Red, like each family after
        // it up to Deep Orange, has fourteen shades: ten numbered 50 to 900 and four accent shades
        // A100 to A400. Entries here use new common.ColorEntry with the shade name first and the
        // color second.
        LinkedHashMap red = CollectionUtils.linkedMapOf(
                new common.ColorEntry("50", new ArgbColor(0xFFFFEBEE)),
                new common.ColorEntry("100", new ArgbColor(0xFFFFCDD2)),
                new common.ColorEntry("200", new ArgbColor(0xFFEF9A9A)),
                new common.ColorEntry("300", new ArgbColor(0xFFE57373)),
                new common.ColorEntry("400", new ArgbColor(0xFFEF5350)),
                new common.ColorEntry("500", new ArgbColor(0xFFF44336)),
                new common.ColorEntry("600", new ArgbColor(0xFFE53935)),
                new common.ColorEntry("700", new ArgbColor(0xFFD32F2F)),
                new common.ColorEntry("800", new ArgbColor(0xFFC62828)),
                new common.ColorEntry("900", new ArgbColor(0xFFB71C1C)),
                new common.ColorEntry("A100", new ArgbColor(0xFFFF8A80)),
                new common.ColorEntry("A200", new ArgbColor(0xFFFF5252)),
                new common.ColorEntry("A300", new ArgbColor(0xFFFF1744)),
                new common.ColorEntry("A400", new ArgbColor(0xFFD50000))
        );
        // Shade names are Strings, so a lookup needs the text form: palette.get("Pink").get("500")
        // returns the ArgbColor built from 0xFFE91E63, while an Integer 500 is never equal to
        // "500" and get returns null.
        LinkedHashMap pink = CollectionUtils.linkedMapOf(
                new common.ColorEntry("50", new ArgbColor(0xFFFCE4EC)),
                new common.ColorEntry("100", new ArgbColor(0xFFF8BBD0)),
                new common.ColorEntry("200", new ArgbColor(0xFFF48FB1)),
                new common.ColorEntry("300", new ArgbColor(0xFFF06292)),
                new common.ColorEntry("400", new ArgbColor(0xFFEC407A)),
                new common.ColorEntry("500", new ArgbColor(0xFFE91E63)),
                new common.ColorEntry("600", new ArgbColor(0xFFD81B60)),
                new common.ColorEntry("700", new ArgbColor(0xFFC2185B)),
                new common.ColorEntry("800", new ArgbColor(0xFFAD1457)),
                new common.ColorEntry("900", new ArgbColor(0xFF880E4F)),
                new common.ColorEntry("A100", new ArgbColor(0xFFFF80AB)),
                new common.ColorEntry("A200", new ArgbColor(0xFFFF4081)),
                new common.ColorEntry("A300", new ArgbColor(0xFFF50057)),
                new common.ColorEntry("A400", new ArgbColor(0xFFC51162))
        );
        // LinkedHashMap iterates in insertion order, so if linkedMapOf inserts its arguments left
        // to right, walking this map yields 50, 100 through 900, then A100 to A400, as listed;
        // reordering these lines changes what any code iterating the shades sees.
        LinkedHashMap purple = CollectionUtils.linkedMapOf(
                new common.ColorEntry("50", new ArgbColor(0xFFF3E5F5)),
                new common.ColorEntry("100", new ArgbColor(0xFFE1BEE7)),
                new common.ColorEntry("200", new ArgbColor(0xFFCE93D8)),
                new common.ColorEntry("300", new ArgbColor(0xFFBA68C8)),
                new common.ColorEntry("400", new ArgbColor(0xFFAB47BC)),
                new common.ColorEntry("500", new ArgbColor(0xFF9C27B0)),
                new common.ColorEntry("600", new ArgbColor(0xFF8E24AA)),
                new common.ColorEntry("700", new ArgbColor(0xFF7B1FA2)),
                new common.ColorEntry("800", new ArgbColor(0xFF6A1B9A)),
                new common.ColorEntry("900", new ArgbColor(0xFF4A148C)),
                new common.ColorEntry("A100", new ArgbColor(0xFFEA80FC)),
                new common.ColorEntry("A200", new ArgbColor(0xFFE040FB)),
                new common.ColorEntry("A300", new ArgbColor(0xFFD500F9)),
                new common.ColorEntry("A400", new ArgbColor(0xFFAA00FF))
        );
        // The local name is camelCase, but palette stores this map under the display string "Deep
        // Purple", with a space and capitals; keys match by String.equals, so "deepPurple" or
        // "Deep purple" finds nothing.
        LinkedHashMap deepPurple = CollectionUtils.linkedMapOf(
                new common.ColorEntry("50", new ArgbColor(0xFFEDE7F6)),
                new common.ColorEntry("100", new ArgbColor(0xFFD1C4E9)),
                new common.ColorEntry("200", new ArgbColor(0xFFB39DDB)),
                new common.ColorEntry("300", new ArgbColor(0xFF9575CD)),
                new common.ColorEntry("400", new ArgbColor(0xFF7E57C2)),
                new common.ColorEntry("500", new ArgbColor(0xFF673AB7)),
                new common.ColorEntry("600", new ArgbColor(0xFF5E35B1)),
                new common.ColorEntry("700", new ArgbColor(0xFF512DA8)),
                new common.ColorEntry("800", new ArgbColor(0xFF4527A0)),
                new common.ColorEntry("900", new ArgbColor(0xFF311B92)),
                new common.ColorEntry("A100", new ArgbColor(0xFFB388FF)),
                new common.ColorEntry("A200", new ArgbColor(0xFF7C4DFF)),
                new common.ColorEntry("A300", new ArgbColor(0xFF651FFF)),
                new common.ColorEntry("A400", new ArgbColor(0xFF6200EA))
        );
        // Each shade name should appear once per family: if linkedMapOf adds entries with put, a
        // second entry with the same key replaces the earlier color while keeping the first
        // position, so a duplicated line changes a color instead of adding one.
        LinkedHashMap indigo = CollectionUtils.linkedMapOf(
                new common.ColorEntry("50", new ArgbColor(0xFFE8EAF6)),
                new common.ColorEntry("100", new ArgbColor(0xFFC5CAE9)),
                new common.ColorEntry("200", new ArgbColor(0xFF9FA8DA)),
                new common.ColorEntry("300", new ArgbColor(0xFF7986CB)),
                new common.ColorEntry("400", new ArgbColor(0xFF5C6BC0)),
                new common.ColorEntry("500", new ArgbColor(0xFF3F51B5)),
                new common.ColorEntry("600", new ArgbColor(0xFF3949AB)),
                new common.ColorEntry("700", new ArgbColor(0xFF303F9F)),
                new common.ColorEntry("800", new ArgbColor(0xFF283593)),
                new common.ColorEntry("900", new ArgbColor(0xFF1A237E)),
                new common.ColorEntry("A100", new ArgbColor(0xFF8C9EFF)),
                new common.ColorEntry("A200", new ArgbColor(0xFF536DFE)),
                new common.ColorEntry("A300", new ArgbColor(0xFF3D5AFE)),
                new common.ColorEntry("A400", new ArgbColor(0xFF304FFE))
        );
        // Blue switches entry forms partway: the first seven use new common.ColorEntry(name,
        // color), the rest common.ColorEntries.entry(color, name), with the arguments in the
        // opposite order. The 700 color is built with new ArgbColor and the later ones with
        // ArgbColor.of. When adding a shade, match the argument order to the form used.
        LinkedHashMap blue = CollectionUtils.linkedMapOf(
                new common.ColorEntry("50", new ArgbColor(0xFFE3F2FD)),
                new common.ColorEntry("100", new ArgbColor(0xFFBBDEFB)),
                new common.ColorEntry("200", new ArgbColor(0xFF90CAF9)),
                new common.ColorEntry("300", new ArgbColor(0xFF64B5F6)),
                new common.ColorEntry("400", new ArgbColor(0xFF42A5F5)),
                new common.ColorEntry("500", new ArgbColor(0xFF2196F3)),
                new common.ColorEntry("600", new ArgbColor(0xFF1E88E5)),
                common.ColorEntries.entry(new ArgbColor(0xFF1976D2), "700"),
                common.ColorEntries.entry(ArgbColor.of(0xFF1565C0), "800"),
                common.ColorEntries.entry(ArgbColor.of(0xFF0D47A1), "900"),
                common.ColorEntries.entry(ArgbColor.of(0xFF82B1FF), "A100"),
                common.ColorEntries.entry(ArgbColor.of(0xFF448AFF), "A200"),
                common.ColorEntries.entry(ArgbColor.of(0xFF2979FF), "A300"),
                common.ColorEntries.entry(ArgbColor.of(0xFF2962FF), "A400")
        );
        // From here to the end of the block every entry uses ColorEntries.entry with the value
        // first and the name second, and every color comes from ArgbColor.of.
        LinkedHashMap lightBlue = CollectionUtils.linkedMapOf(
                common.ColorEntries.entry(ArgbColor.of(0xFFE1F5FE), "50"),
                common.ColorEntries.entry(ArgbColor.of(0xFFB3E5FC), "100"),
                common.ColorEntries.entry(ArgbColor.of(0xFF81D4FA), "200"),
                common.ColorEntries.entry(ArgbColor.of(0xFF4FC3F7), "300"),
                common.ColorEntries.entry(ArgbColor.of(0xFF29B6F6), "400"),
                common.ColorEntries.entry(ArgbColor.of(0xFF03A9F4), "500"),
                common.ColorEntries.entry(ArgbColor.of(0xFF039BE5), "600"),
                common.ColorEntries.entry(ArgbColor.of(0xFF0288D1), "700"),
                common.ColorEntries.entry(ArgbColor.of(0xFF0277BD), "800"),
                common.ColorEntries.entry(ArgbColor.of(0xFF01579B), "900"),
                common.ColorEntries.entry(ArgbColor.of(0xFF80D8FF), "A100"),
                common.ColorEntries.entry(ArgbColor.of(0xFF40C4FF), "A200"),
                common.ColorEntries.entry(ArgbColor.of(0xFF00B0FF), "A300"),
                common.ColorEntries.entry(ArgbColor.of(0xFF0091EA), "A400")
        );
        // A missing shade gives null from LinkedHashMap.get, so palette.get("Cyan").get("A500") is
        // null, and palette.get("Cyan ").get("500") throws NullPointerException because the
        // trailing space makes the first get return null.
        LinkedHashMap cyan = CollectionUtils.linkedMapOf(
                common.ColorEntries.entry(ArgbColor.of(0xFFE0F7FA), "50"),
                common.ColorEntries.entry(ArgbColor.of(0xFFB2EBF2), "100"),
                common.ColorEntries.entry(ArgbColor.of(0xFF80DEEA), "200"),
                common.ColorEntries.entry(ArgbColor.of(0xFF4DD0E1), "300"),
                common.ColorEntries.entry(ArgbColor.of(0xFF26C6DA), "400"),
                common.ColorEntries.entry(ArgbColor.of(0xFF00BCD4), "500"),
                common.ColorEntries.entry(ArgbColor.of(0xFF00ACC1), "600"),
                common.ColorEntries.entry(ArgbColor.of(0xFF0097A7), "700"),
                common.ColorEntries.entry(ArgbColor.of(0xFF00838F), "800"),
                common.ColorEntries.entry(ArgbColor.of(0xFF006064), "900"),
                common.ColorEntries.entry(ArgbColor.of(0xFF84FFFF), "A100"),
                common.ColorEntries.entry(ArgbColor.of(0xFF18FFFF), "A200"),
                common.ColorEntries.entry(ArgbColor.of(0xFF00E5FF), "A300"),
                common.ColorEntries.entry(ArgbColor.of(0xFF00B8D4), "A400")
        );
        // Accent keys come after 900 here because they are listed there. Sorting keys by natural
        // String order would also put "A100" after "900", since 'A' sorts after '9', but it would
        // put "100" before "50", since '1' sorts before '5'.
        LinkedHashMap teal = CollectionUtils.linkedMapOf(
                common.ColorEntries.entry(ArgbColor.of(0xFFE0F2F1), "50"),
                common.ColorEntries.entry(ArgbColor.of(0xFFB2DFDB), "100"),
                common.ColorEntries.entry(ArgbColor.of(0xFF80CBC4), "200"),
                common.ColorEntries.entry(ArgbColor.of(0xFF4DB6AC), "300"),
                common.ColorEntries.entry(ArgbColor.of(0xFF26A69A), "400"),
                common.ColorEntries.entry(ArgbColor.of(0xFF009688), "500"),
                common.ColorEntries.entry(ArgbColor.of(0xFF00897B), "600"),
                common.ColorEntries.entry(ArgbColor.of(0xFF00796B), "700"),
                common.ColorEntries.entry(ArgbColor.of(0xFF00695C), "800"),
                common.ColorEntries.entry(ArgbColor.of(0xFF004D40), "900"),
                common.ColorEntries.entry(ArgbColor.of(0xFFA7FFEB), "A100"),
                common.ColorEntries.entry(ArgbColor.of(0xFF64FFDA), "A200"),
                common.ColorEntries.entry(ArgbColor.of(0xFF1DE9B6), "A300"),
                common.ColorEntries.entry(ArgbColor.of(0xFF00BFA5), "A400")
        );
        // Hex literals here are int constants; with the top bit set, such as 0xFFE8F5E9, they are
        // negative ints in Java, and that 32-bit int is what ArgbColor.of receives.
        LinkedHashMap green = CollectionUtils.linkedMapOf(
                common.ColorEntries.entry(ArgbColor.of(0xFFE8F5E9), "50"),
                common.ColorEntries.entry(ArgbColor.of(0xFFC8E6C9), "100"),
                common.ColorEntries.entry(ArgbColor.of(0xFFA5D6A7), "200"),
                common.ColorEntries.entry(ArgbColor.of(0xFF81C784), "300"),
                common.ColorEntries.entry(ArgbColor.of(0xFF66BB6A), "400"),
                common.ColorEntries.entry(ArgbColor.of(0xFF4CAF50), "500"),
                common.ColorEntries.entry(ArgbColor.of(0xFF43A047), "600"),
                common.ColorEntries.entry(ArgbColor.of(0xFF388E3C), "700"),
                common.ColorEntries.entry(ArgbColor.of(0xFF2E7D32), "800"),
                common.ColorEntries.entry(ArgbColor.of(0xFF1B5E20), "900"),
                common.ColorEntries.entry(ArgbColor.of(0xFFB9F6CA), "A100"),
                common.ColorEntries.entry(ArgbColor.of(0xFF69F0AE), "A200"),
                common.ColorEntries.entry(ArgbColor.of(0xFF00E676), "A300"),
                common.ColorEntries.entry(ArgbColor.of(0xFF00C853), "A400")
        );
        // Same fourteen shade keys in the same order as every family from Red to Deep Orange, so
        // code may rely on those keys for all sixteen of those families, but not for Brown, Grey,
        // Blue Grey, Black or White.
        LinkedHashMap lightGreen = CollectionUtils.linkedMapOf(
                common.ColorEntries.entry(ArgbColor.of(0xFFF1F8E9), "50"),
                common.ColorEntries.entry(ArgbColor.of(0xFFDCEDC8), "100"),
                common.ColorEntries.entry(ArgbColor.of(0xFFC5E1A5), "200"),
                common.ColorEntries.entry(ArgbColor.of(0xFFAED581), "300"),
                common.ColorEntries.entry(ArgbColor.of(0xFF9CCC65), "400"),
                common.ColorEntries.entry(ArgbColor.of(0xFF8BC34A), "500"),
                common.ColorEntries.entry(ArgbColor.of(0xFF7CB342), "600"),
                common.ColorEntries.entry(ArgbColor.of(0xFF689F38), "700"),
                common.ColorEntries.entry(ArgbColor.of(0xFF558B2F), "800"),
                common.ColorEntries.entry(ArgbColor.of(0xFF33691E), "900"),
                common.ColorEntries.entry(ArgbColor.of(0xFFCCFF90), "A100"),
                common.ColorEntries.entry(ArgbColor.of(0xFFB2FF59), "A200"),
                common.ColorEntries.entry(ArgbColor.of(0xFF76FF03), "A300"),
                common.ColorEntries.entry(ArgbColor.of(0xFF64DD17), "A400")
        );
        // Across the table this gives 16 families × 14 shades + 3 × 10 + 2 × 1 = 224 + 30 + 2 =
        // 256 shade entries, provided no key is repeated within a family.
        LinkedHashMap lime = CollectionUtils.linkedMapOf(
                common.ColorEntries.entry(ArgbColor.of(0xFFF9FBE7), "50"),
                common.ColorEntries.entry(ArgbColor.of(0xFFF0F4C3), "100"),
                common.ColorEntries.entry(ArgbColor.of(0xFFE6EE9C), "200"),
                common.ColorEntries.entry(ArgbColor.of(0xFFDCE775), "300"),
                common.ColorEntries.entry(ArgbColor.of(0xFFD4E157), "400"),
                common.ColorEntries.entry(ArgbColor.of(0xFFCDDC39), "500"),
                common.ColorEntries.entry(ArgbColor.of(0xFFC0CA33), "600"),
                common.ColorEntries.entry(ArgbColor.of(0xFFAFB42B), "700"),
                common.ColorEntries.entry(ArgbColor.of(0xFF9E9D24), "800"),
                common.ColorEntries.entry(ArgbColor.of(0xFF827717), "900"),
                common.ColorEntries.entry(ArgbColor.of(0xFFF4FF81), "A100"),
                common.ColorEntries.entry(ArgbColor.of(0xFFEEFF41), "A200"),
                common.ColorEntries.entry(ArgbColor.of(0xFFC6FF00), "A300"),
                common.ColorEntries.entry(ArgbColor.of(0xFFAEEA00), "A400")
        );
        // A family's position in palette follows the order of the entries in the final linkedMapOf
        // call, not the order of these local declarations; the two orders match here, with Yellow
        // thirteenth.
        LinkedHashMap yellow = CollectionUtils.linkedMapOf(
                common.ColorEntries.entry(ArgbColor.of(0xFFFFFDE7), "50"),
                common.ColorEntries.entry(ArgbColor.of(0xFFFFF9C4), "100"),
                common.ColorEntries.entry(ArgbColor.of(0xFFFFF59D), "200"),
                common.ColorEntries.entry(ArgbColor.of(0xFFFFF176), "300"),
                common.ColorEntries.entry(ArgbColor.of(0xFFFFEE58), "400"),
                common.ColorEntries.entry(ArgbColor.of(0xFFFFEB3B), "500"),
                common.ColorEntries.entry(ArgbColor.of(0xFFFDD835), "600"),
                common.ColorEntries.entry(ArgbColor.of(0xFFFBC02D), "700"),
                common.ColorEntries.entry(ArgbColor.of(0xFFF9A825), "800"),
                common.ColorEntries.entry(ArgbColor.of(0xFFF57F17), "900"),
                common.ColorEntries.entry(ArgbColor.of(0xFFFFFF8D), "A100"),
                common.ColorEntries.entry(ArgbColor.of(0xFFFFFF00), "A200"),
                common.ColorEntries.entry(ArgbColor.of(0xFFFFEA00), "A300"),
                common.ColorEntries.entry(ArgbColor.of(0xFFFFD600), "A400")
        );
        // These maps are built inside the static block, so any exception thrown by linkedMapOf or
        // ArgbColor.of here fails class initialization with ExceptionInInitializerError, and later
        // uses of MaterialColors then fail with NoClassDefFoundError.
        LinkedHashMap amber = CollectionUtils.linkedMapOf(
                common.ColorEntries.entry(ArgbColor.of(0xFFFFF8E1), "50"),
                common.ColorEntries.entry(ArgbColor.of(0xFFFFECB3), "100"),
                common.ColorEntries.entry(ArgbColor.of(0xFFFFE082), "200"),
                common.ColorEntries.entry(ArgbColor.of(0xFFFFD54F), "300"),
                common.ColorEntries.entry(ArgbColor.of(0xFFFFCA28), "400"),
                common.ColorEntries.entry(ArgbColor.of(0xFFFFC107), "500"),
                common.ColorEntries.entry(ArgbColor.of(0xFFFFB300), "600"),
                common.ColorEntries.entry(ArgbColor.of(0xFFFFA000), "700"),
                common.ColorEntries.entry(ArgbColor.of(0xFFFF8F00), "800"),
                common.ColorEntries.entry(ArgbColor.of(0xFFFF6F00), "900"),
                common.ColorEntries.entry(ArgbColor.of(0xFFFFE57F), "A100"),
                common.ColorEntries.entry(ArgbColor.of(0xFFFFD740), "A200"),
                common.ColorEntries.entry(ArgbColor.of(0xFFFFC400), "A300"),
                common.ColorEntries.entry(ArgbColor.of(0xFFFFAB00), "A400")
        );
        // Orange and Deep Orange are separate keys; a lookup by "Orange" never matches "Deep
        // Orange", since LinkedHashMap compares whole keys.
        LinkedHashMap orange = CollectionUtils.linkedMapOf(
                common.ColorEntries.entry(ArgbColor.of(0xFFFFF3E0), "50"),
                common.ColorEntries.entry(ArgbColor.of(0xFFFFE0B2), "100"),
                common.ColorEntries.entry(ArgbColor.of(0xFFFFCC80), "200"),
                common.ColorEntries.entry(ArgbColor.of(0xFFFFB74D), "300"),
                common.ColorEntries.entry(ArgbColor.of(0xFFFFA726), "400"),
                common.ColorEntries.entry(ArgbColor.of(0xFFFF9800), "500"),
                common.ColorEntries.entry(ArgbColor.of(0xFFFB8C00), "600"),
                common.ColorEntries.entry(ArgbColor.of(0xFFF57C00), "700"),
                common.ColorEntries.entry(ArgbColor.of(0xFFEF6C00), "800"),
                common.ColorEntries.entry(ArgbColor.of(0xFFE65100), "900"),
                common.ColorEntries.entry(ArgbColor.of(0xFFFFD180), "A100"),
                common.ColorEntries.entry(ArgbColor.of(0xFFFFAB40), "A200"),
                common.ColorEntries.entry(ArgbColor.of(0xFFFF9100), "A300"),
                common.ColorEntries.entry(ArgbColor.of(0xFFFF6D00), "A400")
        );
        // Deep Orange is the last family with accent shades; the families after it stop at 900.
        LinkedHashMap deepOrange = CollectionUtils.linkedMapOf(
                common.ColorEntries.entry(ArgbColor.of(0xFFFBE9E7), "50"),
                common.ColorEntries.entry(ArgbColor.of(0xFFFFCCBC), "100"),
                common.ColorEntries.entry(ArgbColor.of(0xFFFFAB91), "200"),
                common.ColorEntries.entry(ArgbColor.of(0xFFFF8A65), "300"),
                common.ColorEntries.entry(ArgbColor.of(0xFFFF7043), "400"),
                common.ColorEntries.entry(ArgbColor.of(0xFFFF5722), "500"),
                common.ColorEntries.entry(ArgbColor.of(0xFFF4511E), "600"),
                common.ColorEntries.entry(ArgbColor.of(0xFFE64A19), "700"),
                common.ColorEntries.entry(ArgbColor.of(0xFFD84315), "800"),
                common.ColorEntries.entry(ArgbColor.of(0xFFBF360C), "900"),
                common.ColorEntries.entry(ArgbColor.of(0xFFFF9E80), "A100"),
                common.ColorEntries.entry(ArgbColor.of(0xFFFF6E40), "A200"),
                common.ColorEntries.entry(ArgbColor.of(0xFFFF3D00), "A300"),
                common.ColorEntries.entry(ArgbColor.of(0xFFDD2C00), "A400")
        );
        // Brown has ten shades, 50 to 900, and no accent keys, so palette.get("Brown").get("A100")
        // returns null; code that loops over accent names for every family must handle null.
        LinkedHashMap brown = CollectionUtils.linkedMapOf(
                common.ColorEntries.entry(ArgbColor.of(0xFFEFEBE9), "50"),
                common.ColorEntries.entry(ArgbColor.of(0xFFD7CCC8), "100"),
                common.ColorEntries.entry(ArgbColor.of(0xFFBCAAA4), "200"),
                common.ColorEntries.entry(ArgbColor.of(0xFFA1887F), "300"),
                common.ColorEntries.entry(ArgbColor.of(0xFF8D6E63), "400"),
                common.ColorEntries.entry(ArgbColor.of(0xFF795548), "500"),
                common.ColorEntries.entry(ArgbColor.of(0xFF6D4C41), "600"),
                common.ColorEntries.entry(ArgbColor.of(0xFF5D4037), "700"),
                common.ColorEntries.entry(ArgbColor.of(0xFF4E342E), "800"),
                common.ColorEntries.entry(ArgbColor.of(0xFF3E2723), "900")
        );
        // Hex digits are lower case here, such as 0xFFfafafa; Java hex literals ignore case, so
        // this is the same int as 0xFFFAFAFA.
        LinkedHashMap grey = CollectionUtils.linkedMapOf(
                common.ColorEntries.entry(ArgbColor.of(0xFFfafafa), "50"),
                common.ColorEntries.entry(ArgbColor.of(0xFFf5f5f5), "100"),
                common.ColorEntries.entry(ArgbColor.of(0xFFeeeeee), "200"),
                common.ColorEntries.entry(ArgbColor.of(0xFFe0e0e0), "300"),
                common.ColorEntries.entry(ArgbColor.of(0xFFbdbdbd), "400"),
                common.ColorEntries.entry(ArgbColor.of(0xFF9e9e9e), "500"),
                common.ColorEntries.entry(ArgbColor.of(0xFF757575), "600"),
                common.ColorEntries.entry(ArgbColor.of(0xFF616161), "700"),
                common.ColorEntries.entry(ArgbColor.of(0xFF424242), "800"),
                common.ColorEntries.entry(ArgbColor.of(0xFF212121), "900")
        );
        // Stored under "Blue Grey", spelled like "Grey", so "Blue Gray" or "Gray" find nothing.
        LinkedHashMap blueGrey = CollectionUtils.linkedMapOf(
                common.ColorEntries.entry(ArgbColor.of(0xFFECEFF1), "50"),
                common.ColorEntries.entry(ArgbColor.of(0xFFCFD8DC), "100"),
                common.ColorEntries.entry(ArgbColor.of(0xFFB0BEC5), "200"),
                common.ColorEntries.entry(ArgbColor.of(0xFF90A4AE), "300"),
                common.ColorEntries.entry(ArgbColor.of(0xFF78909C), "400"),
                common.ColorEntries.entry(ArgbColor.of(0xFF607D8B), "500"),
                common.ColorEntries.entry(ArgbColor.of(0xFF546E7A), "600"),
                common.ColorEntries.entry(ArgbColor.of(0xFF455A64), "700"),
                common.ColorEntries.entry(ArgbColor.of(0xFF37474F), "800"),
                common.ColorEntries.entry(ArgbColor.of(0xFF263238), "900")
        );
        // Black holds a single shade named "100%" rather than a numbered one, so a lookup of "500"
        // here returns null and the map's size is one.
        LinkedHashMap black = CollectionUtils.linkedMapOf(
                common.ColorEntries.entry(ArgbColor.of(0xFF000000), "100%")
        );
        // As with Black, code that picks a default shade such as "500" needs a fallback for this
        // family, for example taking the map's only entry by iterating it.
        LinkedHashMap white = CollectionUtils.linkedMapOf(
                common.ColorEntries.entry(ArgbColor.of(0xFFffffff), "100%")
        );
        // Assigned last because each entry needs its family map already built, and a static final
        // field must be assigned exactly once in the initializer. Entries pass the shade map first
        // and the display name second, the name being the key. Class-initialization locking
        // ensures any thread reading palette sees it fully built. If linkedMapOf inserts in
        // argument order, iteration runs from Red to White as listed.
        palette = CollectionUtils.linkedMapOf(
                common.ColorEntries.entry(red, "Red"),
                common.ColorEntries.entry(pink, "Pink"),
                common.ColorEntries.entry(purple, "Purple"),
                common.ColorEntries.entry(deepPurple, "Deep Purple"),
                common.ColorEntries.entry(indigo, "Indigo"),
                common.ColorEntries.entry(blue, "Blue"),
                common.ColorEntries.entry(lightBlue, "Light Blue"),
                common.ColorEntries.entry(cyan, "Cyan"),
                common.ColorEntries.entry(teal, "Teal"),
                common.ColorEntries.entry(green, "Green"),
                common.ColorEntries.entry(lightGreen, "Light Green"),
                common.ColorEntries.entry(lime, "Lime"),
                common.ColorEntries.entry(yellow, "Yellow"),
                common.ColorEntries.entry(amber, "Amber"),
                common.ColorEntries.entry(orange, "Orange"),
                common.ColorEntries.entry(deepOrange, "Deep Orange"),
                common.ColorEntries.entry(brown, "Brown"),
                common.ColorEntries.entry(grey, "Grey"),
                common.ColorEntries.entry(blueGrey, "Blue Grey"),
                common.ColorEntries.entry(black, "Black"),
                common.ColorEntries.entry(white, "White")
        );
    }
}
