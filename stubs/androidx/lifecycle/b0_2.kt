// Hands the copied code's short name for LifecycleRegistry on to lifecycle.
package androidx.lifecycle

typealias b0_2 = LifecycleRegistry
