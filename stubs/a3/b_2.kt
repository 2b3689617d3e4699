// Stand-in for a machine name of Volley's ResponseDeliveryRunnable: runs the follow-up task once the response is handed over.
package a3

class b_2(val request: Any?, val response: Any?, val callback: a6.h_2?, val kind: Int, val flag: Boolean) : Runnable {
    override fun run() {
        // Only runs the callback. Volley's delivery runnable first hands the response or the error
        // to the request and skips a canceled one.
        callback?.run()
    }
}
