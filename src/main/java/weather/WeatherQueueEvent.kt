package weather

/** A weather fetch was queued (ORDER) or its result stored (RECEIVE). */
enum class WeatherQueueEvent { ORDER, RECEIVE }
