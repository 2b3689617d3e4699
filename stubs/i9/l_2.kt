// Stand-in for a machine name of kotlinx.serialization's ObjectSerializer: a holder of one value (the object).
package i9

class l_2(@JvmField var value: Any?)
