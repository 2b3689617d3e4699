// Hands the copied code's short name for LifecycleOwner on to lifecycle.
package androidx.lifecycle

typealias c0_2 = LifecycleOwner
