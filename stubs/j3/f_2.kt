// Stand-in for a machine name of Volley's Request: q is its lock, w whether a response was delivered, a(tag) a marker in its log.
package j3

class f_2 {
    @JvmField val q = Any()

    @JvmField var w = false

    @JvmField val markers: MutableList<String> = ArrayList()

    fun a(tag: String) {
        markers += tag
    }
}
