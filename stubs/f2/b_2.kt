// Stand-in for a machine name of androidx.sqlite's SQLiteDriver: a opens a connection to the named file.
package f2

interface b_2 {
    fun a(fileName: String): a_2
}
