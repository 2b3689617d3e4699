// Hands the copied code's name for RoomDatabase on to Room.
package room

typealias Database = androidx.room.RoomDatabase
