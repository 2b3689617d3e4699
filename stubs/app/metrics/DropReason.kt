// Stand-in for Google data transport's reasons for dropping an event.
package app.metrics

/**
 * Only two reasons are kept; the library's others, such as CACHE_FULL, are absent.
 */
enum class DropReason {
    REASON_UNKNOWN,
    MESSAGE_TOO_OLD,
}
