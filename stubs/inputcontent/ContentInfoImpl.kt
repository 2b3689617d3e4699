// Stand-in for androidx.core's private InputContentInfoCompat implementation interface.
package inputcontent

import android.content.ClipDescription
import android.net.Uri

interface ContentInfoImpl {
    fun getContentUri(): Uri?

    fun getDescription(): ClipDescription?

    fun getLinkUri(): Uri?

    fun getInputContentInfo(): Any?

    fun requestPermission()
}
