package f7

import android.app.Activity
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import util.BannerAds

/** A screen's banner: whether it has loaded ([stateLiveData]), kept across recreation. */
class AppSetup : ViewModel() {
    val stateLiveData = MutableLiveData(false)

    companion object {
        fun get(owner: ViewModelStoreOwner): AppSetup = ViewModelProvider(owner)[AppSetup::class.java]

        /** Loads the banner into [container]; [onLoaded] runs once it shows. */
        fun setup(activity: Activity, container: FrameLayout, adUnitId: String, onLoaded: Runnable?) =
            BannerAds.loadBanner(activity, container, adUnitId, onLoaded)
    }
}
