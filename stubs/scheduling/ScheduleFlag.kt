// Stand-in for Google data transport's upload conditions.
package scheduling

enum class ScheduleFlag { NETWORK_UNMETERED, DEVICE_CHARGING, DEVICE_IDLE }
