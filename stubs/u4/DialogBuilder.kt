// Stand-in for a machine name of AppCompat's AlertDialog.Builder: hands on to it.
package u4

typealias DialogBuilder = androidx.appcompat.app.AlertDialog.Builder
