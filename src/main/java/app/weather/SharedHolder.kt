/*
 * Three untyped slots: readers must cast each one to the type that its kind stored there.
 */
package app.weather

/**
 * A part of the app container with its owner: kind 8 keeps the chat database here as payload, and
 * lazyPart makes what depends on it on first use.
 */
class SharedHolder {
    var owner: Any? = null
    var payload: Any? = null
    var lazyPart: Any? = null
}
