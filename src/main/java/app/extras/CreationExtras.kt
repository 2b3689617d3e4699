package app.extras

/**
 * A key/value container of extras. Two instances are equal when their contents are equal.
 */
public sealed class CreationExtras {
    @PublishedApi
    internal val extras: MutableMap<Any?, Any?> = mutableMapOf()

    /**
     * Equality ignores the subclass: any two instances holding equal maps are equal, and hash
     * alike.
     */
    public final override fun equals(other: Any?): Boolean = other is CreationExtras && extras == other.extras

    public final override fun hashCode(): Int = extras.hashCode()

    public final override fun toString(): String = "CreationExtras(extras=$extras)"
}
