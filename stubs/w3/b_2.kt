// Stand-in for a machine name of Google data transport's Dagger Factory (a javax.inject Provider).
package w3

interface b_2 {
    fun get(): Any
}
