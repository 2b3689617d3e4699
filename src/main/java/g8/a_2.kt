/*
 * Supplies the calling thread's ThreadLocalRandom whenever a Random is requested through a().
 */
package g8

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class a_2 : f8.a_2() {
    override fun a(): Random {
        return ThreadLocalRandom.current()
    }
}
