// Stand-in for the OM SDK's device attestation mechanism.
package y5

import android.content.Context

class c_2(val context: Context)
