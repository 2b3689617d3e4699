// Stand-in for a machine name of Kotlin's internal platform Random: draws every value from a java.util.Random.
package f8

import java.util.Random

abstract class a_2 : kotlin.random.Random() {
    /** The generator that supplies the bits; subclasses pick which one. */
    abstract fun a(): Random

    override fun nextBits(bitCount: Int): Int = a().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
}
