// Stand-in for a machine name of appcompat's Toolbar.OnMenuItemClickListener: hands on to it.
package omid

typealias z2_2 = androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
