package app.weather

import org.json.JSONObject

/**
 * A malformed non-null payload makes construction throw JSONException.
 */
class JsonMessage(
    val message: WeatherChatMessage,
) {
    // An absent payload gives an empty object
    val json: JSONObject = message.data?.let { JSONObject(it) } ?: JSONObject()

    var handled = false
}
