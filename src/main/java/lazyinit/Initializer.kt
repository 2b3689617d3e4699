package lazyinit

import android.content.Context
import android.net.Uri
import app.weather.SharedHolder
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.Volley

/**
 * The app container's parts made on first use: kind 8 the Volley request queue of the application
 * (owner), kind 7 the payload of a SharedHolder.
 */
class Initializer(private val owner: Any, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        8 -> Volley.newRequestQueue(owner as Context, HurlStack(HurlStack.UrlRewriter(::rewriteUrl)))
        else -> (owner as SharedHolder).payload
    }

    companion object {
        /** The system property naming a base URL (e.g. "http://127.0.0.1:8089") that serves OpenWeatherMap's paths. */
        const val WEATHER_URL_PROPERTY = "clockwidget.weather.url"

        /**
         * Points an OpenWeatherMap request at the base URL in WEATHER_URL_PROPERTY, keeping its path and
         * query. Read on every request; unset, and for other hosts, the URL goes out unchanged.
         */
        @JvmStatic
        fun rewriteUrl(url: String): String {
            val base = System.getProperty(WEATHER_URL_PROPERTY) ?: return url
            val uri = Uri.parse(url)
            if (uri.host?.endsWith("openweathermap.org") != true) return url
            return base.trimEnd('/') + uri.encodedPath.orEmpty() + (uri.encodedQuery?.let { "?$it" } ?: "")
        }
    }
}
