// Stand-in for kotlinx.serialization's internal ElementMarker: the descriptor and the call that reads an absent element.
package tracking

import kotlinx.serialization.descriptors.SerialDescriptor

class ElementTracker(val descriptor: SerialDescriptor, val readIfAbsent: (SerialDescriptor, Int) -> Any?)
