// Hand-on of the copied code's machine names for Kotlin's function types, in the shapes LocationCompleteListener holds them.
package d8

import android.content.Context
import weather.LocatedWeather

/** Loads the stored result: (context, widget id). */
typealias p_2 = (Context, Int) -> LocatedWeather?

/** Requests a new result: (context, lat, lon, place name, stored result). */
typealias r_2 = (Context, Double, Double, String?, LocatedWeather?) -> LocatedWeather?

/** Stores a result or error text: (widget id, result, error); b is its invoke. */
typealias q = (Int, LocatedWeather?, String) -> Unit
