// Stand-in for an ad SDK's video view: it shows no ad, so a transform changes nothing.
package com.vungle.ads.internal.ui.view

class p_2 {
    companion object {
        fun b(view: p_2, x: Float, y: Float) = Unit
    }
}
