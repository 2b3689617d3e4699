// Hands the copied code's names for androidx.core's window-insets listener and insets on to androidx.core.
package app.view

typealias InsetsListener = androidx.core.view.OnApplyWindowInsetsListener

typealias WindowInsetsState = androidx.core.view.WindowInsetsCompat
