// Stand-in for machine names of androidx calls: ActivityResultLauncher.launch as `a`, FragmentActivity.getSupportFragmentManager as `r`.
package app.weather

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity

fun <I> ActivityResultLauncher<I>.a(input: I) = launch(input)

fun FragmentActivity.r() = supportFragmentManager
