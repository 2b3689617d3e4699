// Stand-in for a library's task runner type.
package taskexec

interface TaskRunner
