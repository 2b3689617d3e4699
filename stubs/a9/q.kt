// Stand-in for a machine name of a library holder of two values.
package a9

class q(var o: Any?, var n: Any?)
