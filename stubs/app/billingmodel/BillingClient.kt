// Stand-in for Play Billing's BillingClient: no shop is reached, so every purchase stays unpaid; only a test's own call to markPaid makes a product bought.
package app.billingmodel

import android.app.Activity
import android.content.Context
import app.queries.QueryResult

class BillingClient(val context: Context, private val listener: (BillingOutcome, List<String>) -> Unit) {
    /** The connection is ready at once: there is no service to bind. */
    fun startConnection(onSetupFinished: (BillingOutcome) -> Unit) = onSetupFinished(BillingOutcome(OK))

    /** Details of each product asked for, as the shop would list them. */
    fun queryProductDetails(productIds: List<String>, onResponse: (BillingOutcome, QueryResult) -> Unit) =
        onResponse(BillingOutcome(OK), QueryResult(productIds.map { ProductInfo(it) }))

    /** The products bought so far. */
    fun queryPurchases(onResponse: (BillingOutcome, List<String>) -> Unit) =
        onResponse(BillingOutcome(OK), paid.toList())

    /** The purchase screen: with no shop behind it, the user is told it was cancelled. */
    fun launchBillingFlow(activity: Activity, product: ProductInfo): BillingOutcome {
        val bought = product.productId in paid
        // The listener is called before this returns. Play Billing instead reports the purchase
        // later, through its listener, once the flow ends.
        listener(BillingOutcome(if (bought) OK else USER_CANCELED), if (bought) listOf(product.productId) else emptyList())
        return BillingOutcome(OK)
    }

    companion object {
        const val OK = 0
        const val USER_CANCELED = 1

        private val paid = mutableSetOf<String>()

        /** For tests only: the product counts as bought from now on. */
        fun markPaid(productId: String) {
            paid += productId
        }

        /** For tests only: nothing counts as bought again. */
        fun reset() = paid.clear()
    }
}
