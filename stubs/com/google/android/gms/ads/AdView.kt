// Stand-in for the Mobile Ads SDK's banner view: a plain placeholder banner that serves no ads.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.TextView

class AdView(context: Context) : TextView(context) {
    var adUnitId: String? = null

    init {
        text = "Ad"
        gravity = Gravity.CENTER
        setTextColor(Color.BLACK)
        setBackgroundColor(Color.LTGRAY)
        minHeight = (50 * resources.displayMetrics.density).toInt()
    }

    /** No ad network is reached from here: the placeholder stays as it is. */
    fun loadAd() = Unit
}
