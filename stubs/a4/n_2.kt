// Stand-in for a machine name of a Material task that refreshes NavigationView's menu presenter: the served view refreshes itself, so it does nothing.
package a4

class n_2(val presenter: Any?, val kind: Int) : Runnable {
    override fun run() {}
}
