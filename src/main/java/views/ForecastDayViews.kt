/*
 * Holds late-bound view references that the forecast page assigns and DailyForecastAdapter writes
 * to; every field must be set before the adapter is built, because its constructor already selects
 * day 0, and reading an unset one throws UninitializedPropertyAccessException.
 */
package views

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView

/** The forecast page's views for the selected day: its details card and its hourly list. */
class ForecastDayViews(val kind: Int) {
    lateinit var date: TextView
    lateinit var day: MaterialCardView
    lateinit var description: TextView
    lateinit var hourly: RecyclerView
    lateinit var icon: ImageView
    lateinit var pop: TextView
    lateinit var precipitation: TextView
    lateinit var sunrise: TextView
    lateinit var sunset: TextView
    lateinit var temperature: TextView
    lateinit var wind: TextView
    lateinit var windDirection: ImageView
}
