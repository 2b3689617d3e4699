// Stand-in for a machine name of AppCompat's AlertController.AlertParams: what u4.b_2 builds its AlertDialog from.
package h

import android.content.Context
import android.content.DialogInterface
import android.view.View

class b_2(val a: Context) {
    /** Title. */
    var d: CharSequence? = null
    /** Message. */
    var f: CharSequence? = null
    /** Positive button text and listener. */
    var g: CharSequence? = null
    var h: DialogInterface.OnClickListener? = null
    /** Negative button text and listener. */
    var i: CharSequence? = null
    var j: DialogInterface.OnClickListener? = null
    /** Custom content view. */
    var n: View? = null
}
