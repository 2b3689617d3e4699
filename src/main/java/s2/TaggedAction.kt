package s2

import android.view.View
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Kind 15 is [target], a product's shop info flow, passed on as it is; kind 19 enables the Buy
 * button [target] while the product can be bought.
 */
@Suppress("UNCHECKED_CAST")
class TaggedAction(val target: Any, val kind: Int) : Flow<Any?>, (Any?) -> Unit {
    override suspend fun collect(collector: FlowCollector<Any?>) = (target as Flow<Any?>).collect(collector)

    override fun invoke(value: Any?) {
        (target as View).isEnabled = value == true
    }
}
