// Stand-in for a machine name of the platform's MenuItem.OnMenuItemClickListener.
package a5

typealias v_2 = android.view.MenuItem.OnMenuItemClickListener
