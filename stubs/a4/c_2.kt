// Stand-in for a machine name of Google's data transport scheduler ConfigValue.
package a4

class c_2(val delta: Long, val maxAllowedDelay: Long, val flags: Set<*>)
