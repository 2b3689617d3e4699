/*
 * Immutable value record for one chat message, compared by all five fields; data may be null.
 */
package app.weather

data class WeatherChatMessage(val uid: Long,
                           val answer: Boolean,
                           val timestamp: Long,
                           val message: String,
                           val data: String?)
