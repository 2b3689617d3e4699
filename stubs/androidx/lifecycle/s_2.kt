// Hands the copied code's short name for Lifecycle.Event on to lifecycle.
package androidx.lifecycle

typealias s_2 = Lifecycle.Event
