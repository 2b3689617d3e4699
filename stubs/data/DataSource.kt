// Stand-in for a machine name of Room's RoomDatabase.
package data

typealias DataSource = androidx.room.RoomDatabase
