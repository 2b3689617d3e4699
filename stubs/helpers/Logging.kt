// Stand-in for Google data transport's logging helper: debug lines under a "TRuntime." tag.
package helpers

import android.util.Log

object Logging {
    fun tagFor(tag: String): String = "TRuntime.$tag"

    fun debugLog(tag: String, format: String, vararg args: Any?) {
        val fullTag = tagFor(tag)
        if (Log.isLoggable(fullTag, Log.DEBUG)) Log.d(fullTag, String.format(format, *args))
    }
}
