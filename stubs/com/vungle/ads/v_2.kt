// Stand-in for the Liftoff/Vungle ad SDK's bid token callback.
package com.vungle.ads

interface v_2 {
    fun onBidTokenCollected(signal: String)

    fun onBidTokenError(signal: String)
}
