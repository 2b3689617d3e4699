// Stand-in for Google data transport's holder of an event store.
package app.dispatch

class StoreHolder(val store: Any)
