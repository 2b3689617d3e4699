// Hand-on of a machine name for ICU's formatted string builder.
package j6

typealias e0_2 = java.lang.StringBuilder
