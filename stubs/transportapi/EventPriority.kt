// Stand-in for Google data transport's event priority.
package transportapi

/**
 * Only DEFAULT, while the library's Priority also has VERY_LOW and HIGHEST.
 */
enum class EventPriority { DEFAULT }
