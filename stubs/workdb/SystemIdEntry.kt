// Stand-in for WorkManager's SystemIdInfo row as the copied DAO reads it: work spec id and system id.
package workdb

class SystemIdEntry(@JvmField val workSpecId: String, @JvmField val systemId: Int)
