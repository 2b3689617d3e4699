// Stand-in for the copied code's name of Volley's response listener: each response goes to handleResponse.
package app.network

import com.android.volley.Response

interface ResponseListener : Response.Listener<Any?> {
    fun handleResponse(response: Any?)

    override fun onResponse(response: Any?) = handleResponse(response)
}
