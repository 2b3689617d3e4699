// Stand-in for a machine name of OkHttp's Route: the address a connection goes to.
package e9

class r0_2(val host: String, val port: Int)
