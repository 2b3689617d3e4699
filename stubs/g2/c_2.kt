// Stand-in for a machine name of Volley's Response: the parsed result or its error.
package g2

class c_2(val result: Any?, val error: Exception?)
