// Stand-in for an ad SDK's platform info: keeps the app set id it is given and hands it to a consumer.
package com.vungle.ads.internal.platform

import androidx.core.util.Consumer
import com.google.android.gms.appset.AppSetIdInfo

class a_2 {
    var appSetId: String? = null

    companion object {
        fun b(platform: a_2, info: AppSetIdInfo) {
            platform.appSetId = info.id
        }

        fun a(platform: a_2, consumer: Consumer<String?>) = consumer.accept(platform.appSetId)
    }
}
