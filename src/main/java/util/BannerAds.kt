/*
 * Puts a fresh AdView in as the container's only child and starts its load; onLoaded, when given,
 * runs right after the load is requested.
 */
package util

import android.app.Activity
import android.widget.FrameLayout
import com.google.android.gms.ads.AdView

/** Loads a banner into the screen's ad container. */
object BannerAds {
    fun loadBanner(activity: Activity, container: FrameLayout, adUnitId: String, onLoaded: Runnable?) {
        val adView = AdView(activity)
        adView.adUnitId = adUnitId
        container.removeAllViews()
        container.addView(adView)
        adView.loadAd()
        onLoaded?.run()
    }
}
