// Stand-in for a machine name of Material's AdjustedCornerSize: a corner size (value) with an adjustment (factor).
package g5

class b_2(val factor: Double, val value: d_2) : d_2
