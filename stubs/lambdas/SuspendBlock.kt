// Stand-in for the Kotlin compiler's suspend-lambda marker type.
package lambdas

interface SuspendBlock
