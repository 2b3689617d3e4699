// Stand-in for Google data transport's scheduler config: uploads wait until the backend's next allowed time.
package scheduling

import transportapi.EventPriority

class ScheduleConfig(val configs: Map<EventPriority, PriorityConfig>) {
    /**
     * Ignores attemptNumber, while the library adds exponential backoff for each attempt.
     */
    fun getScheduleDelay(priority: EventPriority, nextCallTimestamp: Long, attemptNumber: Int): Long =
        maxOf(0L, nextCallTimestamp - System.currentTimeMillis())
}
