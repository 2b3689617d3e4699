// Stand-in for a machine name of Google's data transport SchedulerConfig.
package a4

class b_2(val clock: g5.f_2, val values: Map<r3.c_2, c_2>)
