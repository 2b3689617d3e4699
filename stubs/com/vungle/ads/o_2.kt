// Stand-in for a four-slot Runnable of the ad SDK (the transport send task here): it does nothing.
package com.vungle.ads

class o_2(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?) : Runnable {
    override fun run() {}
}
