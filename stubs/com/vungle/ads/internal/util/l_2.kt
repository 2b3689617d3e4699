// Stand-in for an ad SDK's background lookup of a value by name: nothing is looked up, the callback gets null.
package com.vungle.ads.internal.util

import app.functions.Callback

object l_2 {
    fun a(name: String, callback: Callback) = callback.invoke(null)
}
