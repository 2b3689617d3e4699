package app.json

class JsonException : JsonBaseException {
    // The second argument does not change anything; only the message is passed on.
    constructor(message: String, variant: Int) : super(message)

    /**
     * A null message is passed to the base class unchanged.
     */
    constructor(message: String?) : super(message)
}
