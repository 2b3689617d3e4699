// Stand-in for a machine name of AppCompat's Toolbar.OnMenuItemClickListener.
package n

typealias z2_2 = androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
