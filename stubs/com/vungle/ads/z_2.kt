// Stand-in for the Liftoff/Vungle ad SDK's ad listener.
package com.vungle.ads

interface z_2 {
    fun onAdClicked(placement: w_2)

    fun onAdEnd(placement: w_2)

    fun onAdFailedToLoad(placement: w_2, vungleError: e2_2)

    fun onAdFailedToPlay(placement: w_2, vungleError: e2_2)

    fun onAdImpression(placement: w_2)

    fun onAdLeftApplication(placement: w_2)

    fun onAdLoaded(placement: w_2)

    fun onAdStart(placement: w_2)
}
