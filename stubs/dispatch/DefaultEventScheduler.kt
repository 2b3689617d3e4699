// Stand-in for Google data transport's default event scheduler: the executor that sends events.
package dispatch

import java.util.concurrent.Executor

class DefaultEventScheduler(val executor: Executor) : EventScheduler
