// Stand-in for a machine name of an ad mediation adapter's rewarded ad: n is the callback it reports video events to.
package p3

class f_2(@JvmField val n: VideoCallback) {
    interface VideoCallback {
        fun onVideoComplete()

        fun onVideoMute()

        fun onVideoPause()

        fun onVideoPlay()

        fun onVideoUnmute()
    }
}
