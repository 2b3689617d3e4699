// Stand-in for AppCompat's twilight state holder; nothing reads it.
package daynight

class SunState
