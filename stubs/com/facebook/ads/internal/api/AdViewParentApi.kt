// Stand-in for the Audience Network SDK's ad view parent interface.
package com.facebook.ads.internal.api

import android.content.res.Configuration

interface AdViewParentApi {
    fun onConfigurationChanged(newConfig: Configuration)
}
