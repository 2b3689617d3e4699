// Stand-in for the Mobile Ads SDK's bidding signal callbacks.
package com.google.android.gms.ads.mediation.rtb

import com.google.android.gms.ads.AdError

interface SignalCallbacks {
    fun onSuccess(signal: String)

    fun onFailure(error: AdError)
}
