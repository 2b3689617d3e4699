// Hands the copied code's name for the font callback on to androidx.core.
package app.fonts

typealias FontCallback = widgets.FontCallback
