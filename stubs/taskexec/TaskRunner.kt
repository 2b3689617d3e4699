// Stand-in for WorkManager's TaskExecutor type.
package taskexec

interface TaskRunner
