// Stand-in for a machine name of androidx.core's bundleOf and Bundle reads: hands on to them.
package bundles

import android.os.Bundle
import androidx.core.os.bundleOf

object BundleHelpers {
    fun createBundle(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)

    fun getOptionalBundle(state: Bundle, key: String): Bundle? = state.getBundle(key)
}
