// Stand-in for the Liftoff/Vungle ad SDK's error: a code and its message.
package com.vungle.ads

class e2_2(val code: Int, override val message: String) : Exception(message)
