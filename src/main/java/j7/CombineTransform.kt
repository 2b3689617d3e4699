package j7

import dk.zalredor.clockwidget.R

/**
 * Joins two values for a CombinedFlow. Kind 3 gives the About page's ad-free state from whether
 * ad-free is bought and the product's shop info. [continuation] is unused: the join is not suspending.
 */
class CombineTransform(val kind: Int, val continuation: Any?) : (Any?, Any?) -> Any? {
    override fun invoke(bought: Any?, info: Any?): Any? = when {
        bought == true -> R.string.ad_free_bought
        info == null -> R.string.ad_free_unavailable
        else -> R.string.ad_free_not_bought
    }
}
