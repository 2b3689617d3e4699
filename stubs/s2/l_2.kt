// Stand-in for a machine name of androidx.webkit's WebViewFeatureInternal: hands on to it.
package s2

import androidx.webkit.internal.WebViewFeatureInternal

class l_2(private val feature: WebViewFeatureInternal) {
    /** Whether the installed WebView supports the feature. */
    fun b(): Boolean = feature.isSupportedByWebView

    companion object {
        val d = l_2(WebViewFeatureInternal.WEB_MESSAGE_LISTENER)

        fun a(): UnsupportedOperationException = WebViewFeatureInternal.getUnsupportedOperationException()
    }
}
