// Stand-in for an ad SDK's web view client: no ad page is loaded, so nothing is applied.
package com.vungle.ads.internal.ui.view

import android.webkit.WebView

class k_2 {
    class b_2 {
        companion object {
            fun b(view: WebView, client: b_2) = Unit
        }
    }
}
