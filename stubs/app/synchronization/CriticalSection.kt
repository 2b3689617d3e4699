// Stand-in for Google data transport's SynchronizationGuard.CriticalSection: work run under the event store's guard.
package app.synchronization

interface CriticalSection {
    fun execute(): Any?
}
