// Stand-in: kotlinx.serialization's nullable serializer under a machine name.
package a

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable

object a_2 {
    fun <T : Any> c0(serializer: KSerializer<T>): KSerializer<T?> = serializer.nullable
}
