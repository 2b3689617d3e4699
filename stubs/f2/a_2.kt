// Stand-in for a machine name of androidx.sqlite's SQLiteConnection.
package f2

interface a_2
