// Hand-on of a machine name for WorkManager's ListenableWorker.Result.Failure.
package androidx.work

typealias k_2 = ListenableWorker.Result.Failure
