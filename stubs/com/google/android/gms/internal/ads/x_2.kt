// Stand-in for a machine name of Kotlin's string-template concatenation helper.
package com.google.android.gms.internal.ads

object x_2 {
    fun j(value: Any?, prefix: String, suffix: String) = prefix + value + suffix
}
