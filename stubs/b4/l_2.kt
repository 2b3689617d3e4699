// Stand-in for a machine name of Google's data transport SchemaManager: it opens no event database.
package b4

import android.content.Context

class l_2(val context: Context, val name: String, val version: Int) {
    companion object {
        /** The event database schema version. */
        @JvmField val p = 7
    }
}
