// Stand-in for a machine name of the launcher that registerForActivityResult returns.
package e

typealias e_2 = androidx.activity.result.ActivityResultLauncher<Unit>
