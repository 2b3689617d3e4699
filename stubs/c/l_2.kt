// Stand-in for a machine name of androidx.activity's edge-to-edge call.
package c

import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge

object l_2 {
    fun a(activity: ComponentActivity) = activity.enableEdgeToEdge()
}
