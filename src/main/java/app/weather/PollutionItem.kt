/*
 * The title is resolved from its resource once, when the item is built, so binding needs no
 * context.
 */
package app.weather

import android.content.Context

/** One pollutant's row on the air quality page; [levels] is null for a pollutant with no index. */
class PollutionItem(context: Context, titleId: Int, val value: Double, val levels: DoubleArray?) {
    val title: CharSequence = context.getText(titleId)
}
