// Stand-in for a machine name of Google's data transport clock.
package g5

class f_2(val kind: Int)
