/*
 * Connects to the billing service once, when it is built. Only a successful connection sends the
 * product-details query and the purchase query. Purchases from that query and from the client's
 * listener both reach onPurchases, which sets the store's bought flags. buy only works after the
 * details query has filled productFlows.
 */
package app.billing

import android.app.Activity
import android.content.Context
import app.billingmodel.BillingClient
import app.billingmodel.BillingOutcome
import app.billingmodel.ProductInfo
import app.dispatch.ResponseHandler
import app.flow.ValueFlowImpl
import chatstore.ChatService

/**
 * Keeps the purchase store up to date with the billing service: each product's shop info
 * ([productFlows], the store's infoFlows) and whether it is bought (the store's stateFlows).
 */
class BillingManager(context: Context, private val store: ChatService) {
    /** The shop info flows that ResponseHandler.onProductDetails fills, by product id. */
    val productFlows: Map<String, ValueFlowImpl> =
        store.infoFlows.mapValues { ValueFlowImpl(it.value) }

    /** When product details last arrived (elapsed realtime), or a negative time after a failure. */
    var lastProductQueryTime = 0L

    /**
     * Each purchase update the client reports goes the same way as the startup purchase query.
     */
    private val client = BillingClient(context) { result, products -> onPurchases(result, products) }

    init {
        client.startConnection { result ->
            if (result.responseCode == BillingClient.OK) {
                // The ids asked for are productFlows' keys, which are the store's product names,
                // because productFlows is built from infoFlows.
                client.queryProductDetails(productFlows.keys.toList(), ResponseHandler(this, 0)::onProductDetails)
                client.queryPurchases(::onPurchases)
            }
        }
    }

    /** Opens the purchase of [productId]; nothing happens until its shop info is known. */
    fun buy(activity: Activity, productId: String) {
        // A null value casts to null and buy returns. A value that is not a ProductInfo makes the
        // cast throw.
        val product = productFlows[productId]?.value as ProductInfo? ?: return
        client.launchBillingFlow(activity, product)
    }

    /** Marks the products the service reports as bought; a failed or cancelled answer changes nothing. */
    private fun onPurchases(result: BillingOutcome, products: List<String>) {
        if (result.responseCode != BillingClient.OK) return
        for (productId in products) {
            // Ids the store does not list are skipped, and this method never sets a flag back to
            // false.
            store.stateFlows[productId]?.value = true
        }
    }
}
