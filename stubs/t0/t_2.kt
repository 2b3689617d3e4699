// Stand-in for a machine name of androidx.core's scroll feedback provider interface.
package t0

interface t_2 {
    fun onScrollLimit(position: Int, direction: Int, value: Int, isLimit: Boolean)

    fun onScrollProgress(index: Int, progress: Int, delta: Int, total: Int)
}
