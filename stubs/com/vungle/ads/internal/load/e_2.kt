// Stand-in for an ad SDK's loader failure step: no ad is loaded, so there is nothing to fail.
package com.vungle.ads.internal.load

class e_2 {
    companion object a {
        fun a(loader: e_2, error: Throwable) = Unit
    }
}
