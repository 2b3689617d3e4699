// Stand-in for a machine name of Google data transport's scheduled send task: no backend is reached, so nothing is sent.
package com.vungle.ads

class o_2(val scheduler: Any?, val context: Any?, val callback: Any?, val event: Any?) : Runnable {
    override fun run() {}
}
