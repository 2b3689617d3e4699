/*
 * A Volley error listener that only logs the failure and its kind under the OpenWeatherMap tag.
 */
package app.network

import android.util.Log
import com.android.volley.Response
import com.android.volley.VolleyError

/** Logs a failed request; [kind] tells which request it was (10: the chat's prompt). */
class ErrorListener(val kind: Int) : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        Log.e("OpenWeatherMap", "Request $kind failed", error)
    }
}
