// Stand-in for Google data transport's per-priority upload conditions.
package scheduling

class PriorityConfig(val flags: Set<ScheduleFlag>)
