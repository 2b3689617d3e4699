/*
 * Property initializers run in order, so billing is built last, after both flow maps exist.
 * BillingManager reads infoFlows when it is built, and its purchase callbacks write to stateFlows.
 */
package chatstore

import android.content.Context
import app.billing.BillingManager
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The app's purchase store, one per process (instance): for each product name, whether it is bought
 * (stateFlows, false until the billing service says otherwise) and its shop info (infoFlows, null
 * until known).
 */
class ChatService(context: Context, names: List<String>) {
    /**
     * Both maps share the same keys, so every product has one bought flag and one info flow.
     */
    val stateFlows: Map<String, MutableStateFlow<Boolean>> = names.associateWith { MutableStateFlow(false) }
    val infoFlows: Map<String, MutableStateFlow<Any?>> = names.associateWith { MutableStateFlow<Any?>(null) }

    /** Connects to the billing service, which fills the flows above. */
    val billing = BillingManager(context.applicationContext, this)

    companion object {
        // @Volatile makes a write from one thread visible to reads on other threads.
        @Volatile
        @JvmField
        var instance: ChatService? = null
    }
}
