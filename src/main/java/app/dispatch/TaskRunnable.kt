/*
 * Packs a deferred call into a Runnable: kind picks the action, and first and second are cast to
 * the types that action needs only when run executes. Most kinds forward both values to a single
 * method. Kind 0 tells a job service its job is finished without rescheduling, kind 11 writes a
 * chat message through the chat DAO in a blocking database call, and kind 9 and the default run a
 * task and then always let a SerialExecutor schedule the next one.
 */
package app.dispatch

import android.app.job.JobParameters
import android.graphics.Typeface
import android.webkit.WebView

import app.ads.AdPayload
import concurrency.SerialExecutor
import app.coroutines.TaskQueue
import app.events.EventPayload
import androidx.core.content.res.ResourcesCompat
import app.functions.Callback
import app.maps.MapTaskHandler
import asynctasks.QueuedTask
import app.support.DatabaseHelpers
import app.text.TextHandler
import androidx.core.util.Consumer
import app.weather.WeatherChatWriter
import app.weather.ChatSession
import app.weather.WeatherChatMessage

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.vungle.ads.internal.load.c_2
import com.vungle.ads.internal.load.e_2
import com.vungle.ads.internal.r_2
import com.vungle.ads.z_2

import dk.zalredor.clockwidget.weather.WeatherChatDatabase

import java.util.HashMap

/**
 * A mismatch between kind and the value types is not caught when the object is built; it throws
 * ClassCastException once run is called.
 */
class TaskRunnable(
    val kind: Int,
    val first: Any,
    val second: Any,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                first as JobInfoSchedulerService
                second as JobParameters
                // Passing false asks the scheduler not to reschedule this job.
                first.jobFinished(second, false)
            }

            1 -> MapTaskHandler.applyValues(first as MapTaskHandler, second as HashMap<*, *>)
            2 -> TextHandler.handleText(first as TextHandler, second as String)
            3 -> r_2.a(first as z_2, second as EventPayload)
            4 -> c_2.b.b(first as c_2, second as AdPayload)
            5 -> e_2.a.a(first as e_2, second as Throwable)
            6 -> com.vungle.ads.internal.platform.a_2.a(
                first as com.vungle.ads.internal.platform.a_2,
                second as Consumer<String?>,
            )
            7 -> com.vungle.ads.internal.ui.view.k_2.b_2.b(
                first as WebView,
                second as com.vungle.ads.internal.ui.view.k_2.b_2,
            )
            8 -> com.vungle.ads.internal.util.l_2.a(first as String, second as Callback)
            // The finally makes the executor move on even when the task throws, so one failing
            // task does not stall the queue; the exception still propagates.
            9 -> {
                first as SerialExecutor
                second as Runnable
                try {
                    second.run()
                } finally {
                    first.scheduleNext()
                }
            }
            10 -> (first as ResourcesCompat.FontCallback).onFontRetrieved(second as Typeface)
            11 -> {
                first as ChatSession
                second as WeatherChatMessage
                // The DAO comes from the chat database held in the session's third field, and the
                // write runs through performBlocking on that DAO's database.
                val dao = (first.third as WeatherChatDatabase).chatDao()
                DatabaseHelpers.performBlocking(dao.database, WeatherChatWriter(dao, second, 1))
            }
            // Kind 12 queues the task on the TaskQueue instead of running it here.
            12 -> (first as TaskQueue).submit(second as QueuedTask)
            else -> {
                // The argument order is reversed from kind 9: first is the task and second the
                // executor.
                first as Runnable
                second as SerialExecutor
                try {
                    first.run()
                } finally {
                    second.scheduleNext()
                }
            }
        }
    }
}
