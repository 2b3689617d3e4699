package f7

import chatstore.ChatService
import kotlinx.coroutines.flow.Flow

/** The app container's repository of the purchase store (one per container, kind 8). */
class ClockWidgetRepository(val store: ChatService) {
    /** Whether the ad-free product is bought, as the configuration screen observes it. */
    fun shortcutsFlow(): Flow<Boolean> = store.stateFlows.getValue(AD_FREE)

    companion object {
        const val AD_FREE = "ad_free"

        /** The products the store keeps. */
        val names = listOf(AD_FREE)
    }
}
