// Stand-in for a machine name of kotlinx.coroutines' Job: E(handler) is told when the job completes.
package n8

interface d1_2 {
    fun E(handler: g3.h_2)
}
