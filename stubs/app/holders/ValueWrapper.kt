// Stand-in for a library's one-value holder.
package app.holders

class ValueWrapper(val value: Any?)
