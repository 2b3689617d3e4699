// Stand-in for a machine name of OkHttp's CacheRequest.
package e9

interface g_2 {
    /** Aborts the cache write. */
    fun a()
}
