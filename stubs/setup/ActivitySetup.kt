// Stand-in for a machine name of androidx.activity's EdgeToEdge.enable, called before an activity's onCreate.
package setup

import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge

object ActivitySetup {
    fun prepare(activity: ComponentActivity) = activity.enableEdgeToEdge()
}
