/*
 * Holds one MutableLiveData, which starts with no value, so observers hear only events set after
 * they subscribe.
 */
package weather

import androidx.lifecycle.MutableLiveData

/** One per app container: screens observe weatherQueueChannel to follow the weather fetches. */
class WeatherRepository {
    val weatherQueueChannel = MutableLiveData<WeatherQueueEvent>()
}
