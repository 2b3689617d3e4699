/*
 * Comparator for sorting picker items; a null label compares as empty, so such items sort first.
 */
package ui.picker

/**
 * The order of the app picker's list: by label, ignoring case, as a launcher lists apps.
 */
class SavedStateHelper : Comparator<AppItem> {
    override fun compare(a: AppItem, b: AppItem) = a.label.orEmpty().compareTo(b.label.orEmpty(), ignoreCase = true)
}
