// Stand-in for a machine name of androidx.activity's ActivityResultLauncher: a(input) launches.
package e

import androidx.activity.result.ActivityResultLauncher

typealias c_2 = ActivityResultLauncher<Unit>

fun c_2.a(input: Unit) = launch(input)
