// Stand-in for a machine name of kotlinx.serialization's SerialDescriptor.isNullable.
package app.json

import kotlinx.serialization.descriptors.SerialDescriptor

fun SerialDescriptor.c(): Boolean = isNullable
