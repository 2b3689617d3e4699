// Stand-in for an ad SDK's video view transform listener.
package com.vungle.ads.internal.ui.view

interface h_2 {
    fun onVideoTransformed(x: Float, y: Float)
}
