package ui

import android.app.Activity
import android.widget.FrameLayout
import util.BannerAds

fun observeAndShowAd(activity: Activity, container: FrameLayout, adUnitId: String, onLoaded: Runnable?) =
    BannerAds.loadBanner(activity, container, adUnitId, onLoaded)
