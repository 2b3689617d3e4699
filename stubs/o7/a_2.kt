// Stand-in for a machine name of javax.inject's Provider (here of the application context).
package o7

interface a_2 {
    fun get(): Any
}
