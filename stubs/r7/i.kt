// Hand-on of a machine name for Kotlin's set builder (buildSet's mutable set).
package r7

typealias i = java.util.LinkedHashSet<String>
