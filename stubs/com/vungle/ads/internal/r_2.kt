// Stand-in for an ad SDK's event dispatch to an ad listener: no ad events are sent.
package com.vungle.ads.internal

import app.events.EventPayload
import com.vungle.ads.z_2

object r_2 {
    fun a(listener: z_2, payload: EventPayload) = Unit
}
