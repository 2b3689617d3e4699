/*
 * Holds the views of one forecast row, looked up once when the holder is built so binding code can
 * reuse them. The detailed flag decides whether the feels-like, gust and pop views are looked up;
 * in the compact layout they stay null, so callers must null-check them.
 */
package app.weather

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import dk.zalredor.clockwidget.R
import androidx.recyclerview.widget.RecyclerView

class ForecastViewHolder(view: View, detailed: Boolean) : RecyclerView.ViewHolder(view) {
    val timeView: TextView = view.findViewById(R.id.time)
    val iconView: ImageView = view.findViewById(R.id.icon)

    val temperatureView: TextView = view.findViewById(R.id.temperature)
    // Only the detailed layout has these views
    val feelsLikeView: TextView? = if (detailed) view.findViewById(R.id.feels_like) else null

    val windView: TextView = view.findViewById(R.id.wind)
    val windDirectionView: ImageView = view.findViewById(R.id.wind_direction)
    val windGustView: TextView? = if (detailed) view.findViewById(R.id.wind_gust) else null

    val precipitationView: TextView = view.findViewById(R.id.precipitation)
    val popView: TextView? = if (detailed) view.findViewById(R.id.pop) else null
}
