// Stand-in for a machine name of androidx.webkit's WebViewCompat calls: hands on to it.
package r2

import android.webkit.WebView
import androidx.webkit.WebViewCompat
import androidx.webkit.internal.WebViewGlueCommunicator
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface

object f_2 {
    /** The WebView's support-library provider, as n. */
    class Provider(val n: WebViewProviderBoundaryInterface)

    fun c(webView: WebView?): Provider = Provider(WebViewGlueCommunicator.getFactory().createWebView(webView))

    fun a(webView: WebView?, jsObjectName: String, allowedOriginRules: Set<String>, listener: WebViewCompat.WebMessageListener) =
        WebViewCompat.addWebMessageListener(webView!!, jsObjectName, allowedOriginRules, listener)
}
