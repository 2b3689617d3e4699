// Stand-in for the Liftoff/Vungle mediation adapter: its log tag and its error conversion.
package com.google.ads.mediation.vungle

import com.google.android.gms.ads.AdError
import com.vungle.ads.e2_2

object VungleMediationAdapter {
    const val TAG = "VungleMediationAdapter"

    @JvmStatic
    fun getAdError(error: e2_2) = AdError(error.code, error.message, "com.vungle.ads")
}
