// Stand-in for a machine name of the Mobile Ads SDK's video lifecycle callbacks.
package d7

interface c_2 {
    fun onVideoEnd()

    fun onVideoMute()

    fun onVideoPause()

    fun onVideoPlay()

    fun onVideoUnmute()
}
