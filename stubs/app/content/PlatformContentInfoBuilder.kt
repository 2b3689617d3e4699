// Stand-in for androidx.core's Android 12 ContentInfoCompat builder; it builds the same way as the compat one.
package app.content

import android.content.ClipData
import app.view.CompatContentInfoBuilder

class PlatformContentInfoBuilder(clip: ClipData, source: Int) : CompatContentInfoBuilder() {
    init {
        this.clip = clip
        this.source = source
    }
}
