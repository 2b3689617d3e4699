// Stand-in for lifecycle-service's dispatch runnable: hands one event to the registry, at most once.
package androidx.fragment.app

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry

class i(private val registry: LifecycleRegistry, private val event: Lifecycle.Event) : Runnable {
    private var handled = false

    override fun run() {
        if (!handled) {
            registry.handleLifecycleEvent(event)
            handled = true
        }
    }
}
