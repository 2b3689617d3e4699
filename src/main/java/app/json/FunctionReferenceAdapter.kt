/*
 * Acts as a two-argument Kotlin function reference whose behaviour is picked by dispatchIndex, so
 * one class can back several different callables. Callers, such as AbsentKeyTracker with index 0,
 * pass the bound receiver and the chosen index when they construct it, and each later invoke casts
 * its two arguments and the receiver to the types that branch expects. A wrong index or argument
 * type fails with a ClassCastException at the cast.
 */
package app.json

import android.content.Context
import android.os.Parcel
import kotlin.coroutines.Continuation
import androidx.room.RoomDatabase
import dk.zalredor.clockwidget.settings.WidgetPreferences
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.serialization.descriptors.SerialDescriptor
import tasks.BlockRunner
import widget.CollectionItems

class FunctionReferenceAdapter(
    arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int,
    val dispatchIndex: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (dispatchIndex) {
            0 -> {
                val serialDescriptor = p1 as SerialDescriptor
                val index = p2 as Int
                return (receiver as AbsentKeyTracker).let {
                    // Example: a required element whose descriptor's c() returns true sets absent
                    // to true, while an optional element always gives false. The same value is
                    // stored on the tracker and returned.
                    it.absent = !serialDescriptor.isElementOptional(index) &&
                            serialDescriptor.getElementDescriptor(index).c()
                    it.absent
                }
            }

            1 -> WidgetPreferences.loadWeather(p1 as Context, p2 as Int)
            2 -> WidgetPreferences.loadWeatherOverview(p1 as Context, p2 as Int)
            3 -> WidgetPreferences.loadAirPollution(p1 as Context, p2 as Int)
            // Reads the stored error text for widget p2; when the key is missing, the empty
            // default is returned, so the !! does not throw.
            4 -> (p1 as Context).getSharedPreferences(
                "ClockWidget",
                Context.MODE_PRIVATE
            )
                .getString(
                    WidgetPreferences.buildKey(p2 as Int, "air_pollution_error"),
                    ""
                )!!

            5 -> (p1 as Context).getSharedPreferences(
                "ClockWidget",
                Context.MODE_PRIVATE
            )
                .getString(
                    WidgetPreferences.buildKey(p2 as Int, "weather_error"),
                    ""
                )!!

            6 -> (p1 as Context).getSharedPreferences(
                "ClockWidget",
                Context.MODE_PRIVATE
            )
                .getString(
                    WidgetPreferences.buildKey(p2 as Int, "weather_overview_error"),
                    ""
                )!!

            7 -> {
                val parcel = p1 as Parcel
                val parcelFlags = p2 as Int
                val items = receiver as CollectionItems
                val ids = items.ids
                // The ids count, ids, items, stable-ids flag (1 or 0) and type count are written
                // in this order, and any reader must read them back in the same order.
                parcel.writeInt(ids.size)
                parcel.writeLongArray(ids)
                parcel.writeTypedArray(items.items, parcelFlags)
                parcel.writeInt(if (items.hasStableIds) 1 else 0)
                parcel.writeInt(items.typeCount)
                Unit
            }

            // Index 8 and every other index not listed above run the block on the bound
            // RoomDatabase with the given continuation.
            8 -> BlockRunner.runBlock(receiver as RoomDatabase, p1 as suspend () -> Any?, p2 as Continuation<Any?>)
            else -> BlockRunner.runBlock(receiver as RoomDatabase, p1 as suspend () -> Any?, p2 as Continuation<Any?>)
        }
    }
}
