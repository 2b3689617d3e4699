// Stand-in for Google data transport's TransportContext: backend name, extras and priority of an upload.
package transport

import app.weather.MultiRoleHelper
import transportapi.EventPriority

class TransportContext(val backendName: String, val extras: ByteArray?, val priority: EventPriority) {
    companion object {
        /** MultiRoleHelper's builder role fills the fields; the priority starts at DEFAULT. */
        @JvmStatic
        fun newBuilder(): MultiRoleHelper = MultiRoleHelper(2, false).also { it.tertiary = EventPriority.DEFAULT }
    }
}
