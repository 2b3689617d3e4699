// Stand-in for a machine name of ICU's resource name list: c holds the names gathered.
package j6

class y0_2 {
    @JvmField val c: MutableList<String> = ArrayList()
}
