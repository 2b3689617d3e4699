// Stand-in for a machine name of androidx.activity's ActivityResultCallback: `a` takes the result.
package e

import androidx.activity.result.ActivityResultCallback

interface b_2 : ActivityResultCallback<Any?> {
    fun a(o: Any?)

    override fun onActivityResult(result: Any?) = a(result)
}
