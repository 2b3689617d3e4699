package h7

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

/**
 * A purchase flow read as a flag: kind 0 turns a product's shop info into whether it can be
 * bought (the info is known), kind 1 reads whether it is bought.
 */
class FlowMapper(val flow: Flow<Any?>, val kind: Int) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        flow.map { if (kind == 0) it != null else it == true }.collect(collector)
}
