// Stand-in for androidx.core's InputContentInfoCompat implementation under the names the copied commit-content code calls.
package app.input

import android.content.ClipDescription
import android.net.Uri
import inputcontent.ContentInfoImpl

interface InputContentInfoImpl : ContentInfoImpl {
    override fun getDescription(): ClipDescription

    fun contentUri(): Uri = getContentUri()!!

    fun linkUri(): Uri? = getLinkUri()

    fun inputContentInfo(): Any? = getInputContentInfo()
}
