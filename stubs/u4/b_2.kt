// Stand-in for a machine name of AppCompat's AlertDialog.Builder: `o` holds the parameters, `c()` hands them to AlertDialog.Builder.
package u4

import android.content.Context
import androidx.appcompat.app.AlertDialog

class b_2(context: Context) {
    val o = h.b_2(context)

    fun c(): AlertDialog = AlertDialog.Builder(o.a)
        .setTitle(o.d)
        .setMessage(o.f)
        .setView(o.n)
        .setPositiveButton(o.g, o.h)
        .setNegativeButton(o.i, o.j)
        .create()
}
