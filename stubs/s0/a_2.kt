// Stand-in for a machine name of androidx.core's Consumer.
package s0

typealias a_2<T> = androidx.core.util.Consumer<T>
