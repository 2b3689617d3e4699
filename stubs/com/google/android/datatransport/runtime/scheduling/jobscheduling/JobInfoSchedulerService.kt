// Stand-in for Google data transport's upload job service: it uploads nothing and ends each job at once.
package com.google.android.datatransport.runtime.scheduling.jobscheduling

import android.app.job.JobParameters
import android.app.job.JobService

class JobInfoSchedulerService : JobService() {
    override fun onStartJob(params: JobParameters?): Boolean = false

    override fun onStopJob(params: JobParameters?): Boolean = false
}
