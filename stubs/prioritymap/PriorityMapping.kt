// Stand-in for Google data transport's priority mapping: a priority's number is its ordinal.
package prioritymap

import transportapi.EventPriority

object PriorityMapping {
    fun toInt(priority: EventPriority): Int = priority.ordinal
}
