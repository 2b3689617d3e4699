// Stand-in for a machine name of the OM SDK's holder of two values (a web view and its message listener).
package a9

class q(var o: Any?, var n: Any?)
