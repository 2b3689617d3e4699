// Hands the copied code's name for the font callback on to androidx.core.
package widgets

import androidx.core.content.res.ResourcesCompat

typealias FontCallback = ResourcesCompat.FontCallback
