// Hands the copied code's name for androidx.core's Consumer on to androidx.core.
package app.util

typealias ValueConsumer = androidx.core.util.Consumer<String?>
