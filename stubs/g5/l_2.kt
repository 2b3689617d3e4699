// Stand-in for a machine name of a library expression value that stays as it is when negated.
package g5

class l_2 : d_2
