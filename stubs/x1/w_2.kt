// Stand-in for a machine name of androidx.viewbinding's ViewBindings, androidx.webkit's WebViewFeature and the OM SDK's attestation call.
package x1

import android.content.Context
import android.view.View
import androidx.viewbinding.ViewBindings
import androidx.webkit.WebViewFeature

object w_2 {
    fun <T : View> X(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)

    fun f0(feature: String): Boolean = WebViewFeature.isFeatureSupported(feature)

    /** The OM SDK's attestation request: no attestation service is reached from here. */
    fun F(context: Context, mechanismType: String, args: q0.c_2) = Unit
}
