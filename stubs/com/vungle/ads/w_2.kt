// Stand-in for the Liftoff/Vungle ad SDK's base ad: no ad is ever loaded.
package com.vungle.ads

open class w_2(val placementId: String)
