// Stand-in for a machine name of a library holder of one value.
package i9

class l_2(@JvmField var value: Any?)
