// Stand-in for Google data transport's client metrics: the dropped-event counts read from the store.
package app.metrics

class ClientMetrics(val droppedCounts: Map<Any?, Any?>)
