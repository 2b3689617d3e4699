/*
 * Volley runs parseNetworkResponse off the main thread. The parsed value, or a ParseError, then
 * reaches the listener or the error listener.
 */
package app.weather

import app.network.ResponseListener
import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.JsonRequest
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.UnsupportedEncodingException

/**
 * A JSON request whose answer goes to [listener]: [kind] 1 reads a JSON object, any other kind a
 * JSON array.
 */
class WeatherRequest(
    method: Int,
    url: String,
    body: String?,
    listener: ResponseListener,
    errorListener: Response.ErrorListener,
    private val kind: Int,
) : JsonRequest<Any>(method, url, body, { listener.handleResponse(it) }, errorListener) {
    override fun parseNetworkResponse(response: NetworkResponse): Response<Any> = try {
        // The charset comes from the Content-Type header, with PROTOCOL_CHARSET, UTF-8, used when
        // the header names none.
        val text = String(response.data, charset(HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET)))
        // Cache headers are parsed so that the queue can cache the answer as its HTTP headers
        // allow.
        Response.success(if (kind == 1) JSONObject(text) else JSONArray(text), HttpHeaderParser.parseCacheHeaders(response))
    } catch (e: UnsupportedEncodingException) {
        Response.error(ParseError(e))
    } catch (e: JSONException) {
        // Malformed JSON fails here, and so does a body of the other shape, such as an array when
        // kind 1 expects an object; both reach the error listener.
        Response.error(ParseError(e))
    }
}
