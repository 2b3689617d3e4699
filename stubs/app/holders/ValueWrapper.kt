// Stand-in for a one-value holder under one machine name: androidx.core's InputContentInfoCompat (its impl) and Firebase encoders' JSON DataEncoder (its configuration).
package app.holders

class ValueWrapper(val value: Any?)
