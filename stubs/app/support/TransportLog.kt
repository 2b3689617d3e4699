// Stand-in for Google data transport's Logging helper.
package app.support

import android.util.Log

object TransportLog {
    fun tag(name: String) = "TRuntime.$name"

    fun error(name: String, message: String, e: Throwable) {
        Log.e(tag(name), message, e)
    }

    fun debug(name: String, format: String, arg: Any?) {
        // Logs at once, where the library first checks Log.isLoggable for the debug level.
        Log.d(tag(name), String.format(format, arg))
    }
}
