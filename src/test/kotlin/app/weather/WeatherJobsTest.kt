/*
 * Tests WeatherJobs' unique-work naming. It schedules fetches for widgets 4 and 9, then schedules
 * again for widget 4. It checks that each widget's name holds one enqueued fetch and that widget
 * 4's survivor is the later one.
 */
package app.weather

import android.content.Context
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.WorkManagerTestInitHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Scheduling: one unique fetch per widget, a newer one replacing the queued one. */
@RunWith(RobolectricTestRunner::class)
class WeatherJobsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun aNewFetchReplacesTheWidgetsQueuedOneAndLeavesOtherWidgetsAlone() {
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        WeatherJobs.scheduleUpdate(context, 4, WeatherWorkType.FORECAST)
        WeatherJobs.scheduleUpdate(context, 9, WeatherWorkType.FORECAST)
        WeatherJobs.scheduleUpdateWithDefaults(context, 4, WeatherWorkType.AIR_POLLUTION, false, 24)
        val manager = WorkManager.getInstance(context)
        val widget4 = manager.getWorkInfosForUniqueWork("WeatherFetcher_4").get()
        // REPLACE deletes the fetch it replaces, so the widget's name holds only the newest.
        val queued = widget4.single()
        assertEquals(WorkInfo.State.ENQUEUED, queued.state)
        // WorkInfo exposes no input data, so the spec is read by work id from WorkManager's own
        // database.
        val input = WorkManagerImpl.getInstance(context).workDatabase.workSpecDao().getWorkSpec(queued.id.toString())!!.input
        // The -1 default makes a missing workType key fail the assertion.
        assertEquals(WeatherWorkType.POLLUTION.ordinal, input.getInt("workType", -1))
        // Widget 9's fetch is still the only one under its own name, so replacing a fetch affects
        // only one widget.
        assertEquals(WorkInfo.State.ENQUEUED, manager.getWorkInfosForUniqueWork("WeatherFetcher_9").get().single().state)
    }
}
