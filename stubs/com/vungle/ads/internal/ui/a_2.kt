// Stand-in for an ad SDK's ad activity insets handling: it shows no ad, so the insets go on unchanged.
package com.vungle.ads.internal.ui

import android.view.View
import androidx.core.view.WindowInsetsCompat

class a_2 {
    companion object {
        fun a(activity: a_2, view: View, insets: WindowInsetsCompat): WindowInsetsCompat = insets
    }
}
