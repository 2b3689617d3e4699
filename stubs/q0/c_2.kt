// Stand-in for the OM SDK's attestation arguments.
package q0

class c_2(val args: Map<String, String>)
