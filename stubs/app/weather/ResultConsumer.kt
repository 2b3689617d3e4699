// Stand-in: androidx.core's Consumer under the name the response handler casts its target to.
package app.weather

typealias ResultConsumer = androidx.core.util.Consumer<Any?>
