// Stand-in for a machine name of androidx's AppCompatActivity: the activity base class.
package h

typealias BaseActivity = androidx.appcompat.app.AppCompatActivity
