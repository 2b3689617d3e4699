// Stand-in for a machine name of ICU's available-locales cache entry: bundle name (a), loader (b), locales by type (c).
package j6;

import com.ibm.icu.util.ULocale;
import java.util.EnumMap;
import u6.p1;

public final class a1 {
    public final String a;
    public final ClassLoader b;
    /** Built on first use, then shared. */
    public volatile EnumMap<ULocale.AvailableType, p1[]> c;

    public a1(String a, ClassLoader b) {
        this.a = a;
        this.b = b;
    }
}
