// Stand-in for a machine name of an ICU number source: q is its value.
package j6

interface d_2 {
    fun q(): Double
}
