// Stand-in for Google data transport's clocks and emoji2's span factory; kind 18 is the wall clock, else uptime.
package factories

import android.os.SystemClock

class KindedFactory(val kind: Int) {
    fun getTime(): Long = if (kind == 18) System.currentTimeMillis() else SystemClock.elapsedRealtime()
}
