package app.json

import kotlinx.serialization.descriptors.SerialDescriptor
import tracking.ElementTracker

class AbsentKeyTracker(descriptor: SerialDescriptor) {
    /**
     * Starts false and holds the result of the latest readIfAbsent call.
     */
    var absent = false

    // The tracker reports elements through the readIfAbsent reference, which updates [absent].
    val tracker = ElementTracker(
        descriptor,
        FunctionReferenceAdapter(
            2, this, AbsentKeyTracker::class.java, "readIfAbsent",
            "readIfAbsent(Lkotlinx/serialization/descriptors/SerialDescriptor;I)Z", 0, 0
        )
    )
}
