// Stand-in for a machine name of a Volley delivery's follow-up task.
package a6

fun interface h_2 {
    fun run()
}
