// Stand-in for a machine name of androidx's AppCompatActivity: the activity base class.
package h

typealias g_2 = androidx.appcompat.app.AppCompatActivity
