// Stand-in for a machine name of androidx.activity's edge-to-edge call.
package c

import androidx.activity.ComponentActivity

fun ComponentActivity.enableEdgeToEdge() = l_2.a(this)
