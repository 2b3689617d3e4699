// Stand-in for the Mobile Ads SDK's ad error: a code, a message and the domain that raised it.
package com.google.android.gms.ads

class AdError(val code: Int, val message: String, val domain: String) {
    /**
     * The SDK's own AdError prints an indented JSON object here instead.
     */
    override fun toString() = "{ Code: $code, Message: $message, Domain: $domain }"
}
