/*
 * Each run builds a geocoding URL from the text captured at construction, logs it, and queues a
 * GET on the app's Volley queue. The JSON array that comes back goes through ResponseHandler into
 * the search model. A failure is only logged, so the previous results stay on screen.
 */
package app.weather

import android.net.Uri
import android.util.Log
import app.dispatch.ResponseHandler
import app.util.locationSearchModel
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonArrayRequest
import dk.zalredor.clockwidget.ClockWidgetApplication
import dk.zalredor.clockwidget.weather.LocationSearchActivity
import org.json.JSONArray

/**
 * The search SearchTextWatcher queues for the typed text: one geocoding request, whose places
 * replace the search results.
 */
class SearchTask(private val activity: LocationSearchActivity, text: CharSequence) : Runnable {
    // The text is read now: the editor's Editable changes with later keystrokes.
    private val query = text.toString()

    override fun run() {
        // The Uri builder percent-encodes the typed text, so spaces and commas reach the service
        // intact. The limit caps the answer at five places.
        val url = Uri.parse("https://api.openweathermap.org/geo/1.0/direct")
            .buildUpon()
            .appendQueryParameter("q", query)
            .appendQueryParameter("limit", "5")
            .appendQueryParameter("appid", "YOUR_OPENWEATHERMAP_API_KEY")
            .build()
            .toString()
        Log.i("OpenWeatherMap", String.format("Request: %s", url))
        // The model comes from the activity's ViewModelProvider, so the handler fills the same
        // results that the screen observes.
        val handler = ResponseHandler(ListenerBinding(locationSearchModel(activity), 1), 11)
        // The null body makes this a plain GET with no request JSON. The cast selects
        // JsonArrayRequest's constructor that takes a JSONArray.
        val request = JsonArrayRequest(
            Request.Method.GET,
            url,
            null as JSONArray?,
            Response.Listener<JSONArray> { handler.handleResponse(it) },
            Response.ErrorListener { Log.w("OpenWeatherMap", "Location search failed: " + it.message) }
        )
        (activity.application as ClockWidgetApplication).appContainer.requestQueue.add(request)
    }
}
