// Stand-in for a machine name of androidx.core's ViewCompat.
package t0

typealias ViewCompat = androidx.core.view.ViewCompat
