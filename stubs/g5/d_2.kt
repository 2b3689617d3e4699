// Stand-in for a machine name of Material's CornerSize.
package g5

interface d_2
