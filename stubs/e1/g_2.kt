// Hand-on of a machine name for Room's RoomOpenDelegate (the schema side of a generated database).
package e1

typealias g_2 = androidx.room.RoomOpenDelegate
