// Stand-in for a machine name of a library expression value.
package g5

interface d_2
