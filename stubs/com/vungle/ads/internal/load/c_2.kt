// Stand-in for an ad SDK's ad loader: no ad is loaded, so a payload is dropped.
package com.vungle.ads.internal.load

import app.ads.AdPayload

class c_2 {
    companion object b {
        fun b(loader: c_2, payload: AdPayload) = Unit
    }
}
