// Stand-in for a machine name of Material's RelativeCornerSize: a corner size that stays as it is when negated.
package g5

class l_2 : d_2
