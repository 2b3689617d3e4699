package dk.zalredor.clockwidget.weather

import java.text.SimpleDateFormat
import java.util.Locale

object OpenWeatherMap {
    /** The language codes OpenWeatherMap translates descriptions into ("lang"). */
    val languages = setOf(
        "af", "al", "ar", "az", "bg", "ca", "cz", "da", "de", "el", "en", "eu", "fa", "fi", "fr", "gl",
        "he", "hi", "hr", "hu", "id", "it", "ja", "kr", "la", "lt", "mk", "no", "nl", "pl", "pt", "ro",
        "ru", "sv", "se", "sk", "sl", "sp", "es", "sr", "th", "tr", "ua", "uk", "vi", "zu"
    )

    /** The geocoding cache's date stamps; a new format each read, as SimpleDateFormat is not thread-safe. */
    val dateFormat get() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)

    /** The assistant's answer: its session ([conversation]), text, and the weather data as JSON text. */
    class ChatResponse(val conversation: String, val message: String, val data: String?)
}
