package app.extras

/**
 * [CreationExtras] that starts with a copy of the given extras.
 *
 * The no-argument constructor starts from [Empty].
 */
public class MutableCreationExtras(initialExtras: CreationExtras) : CreationExtras() {
    public constructor() : this(initialExtras = Empty)

    init {
        // Entries are copied, so later changes here leave the source's map untouched.
        extras.putAll(initialExtras.extras)
    }
}
