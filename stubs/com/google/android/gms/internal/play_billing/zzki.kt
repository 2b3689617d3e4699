// Stand-in for Play Billing's internal log message: it carries no data.
package com.google.android.gms.internal.play_billing

open class zzki {
    /** The encoded message; the stand-in has nothing to encode. */
    fun zzQ(): ByteArray = ByteArray(0)
}
