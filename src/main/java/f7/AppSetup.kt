package f7

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/** A screen's banner: whether it has loaded ([stateLiveData]), kept across recreation. */
class AppSetup : ViewModel() {
    val stateLiveData = MutableLiveData(false)

    companion object {
        fun get(owner: ViewModelStoreOwner): AppSetup = ViewModelProvider(owner)[AppSetup::class.java]
    }
}
