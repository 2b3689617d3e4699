// Stand-in for WindowInsetsCompat's private implementation field, which the copied code reads its bars from.
package app.dispatch

import androidx.core.view.WindowInsetsCompat

internal val WindowInsetsCompat.impl: WindowInsetsCompat get() = this
