// Stand-in for a machine name of a library expression value scaled by a factor.
package g5

class b_2(val factor: Double, val value: d_2) : d_2
