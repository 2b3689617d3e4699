// Stand-in for the OM SDK's holder of the application context.
package a6

import android.content.Context

class g_2 {
    lateinit var a: Context

    companion object {
        val b = g_2()
    }
}
