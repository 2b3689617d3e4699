// Hands the copied code's name for the queued async task on to its stand-in.
package app.queue

typealias QueuedTask = asynctasks.QueuedTask
