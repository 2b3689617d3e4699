// Stand-in for a machine name of the platform's RemoteViews.RemoteCollectionItems: the items a collection widget shows.
package widget

import android.widget.RemoteViews

/**
 * Unequal ids and items lengths pass here; the platform throws.
 */
class CollectionItems(
    val ids: LongArray,
    val items: Array<RemoteViews>,
    val hasStableIds: Boolean,
    val typeCount: Int,
)
