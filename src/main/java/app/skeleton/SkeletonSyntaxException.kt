/*
 * Exception for malformed skeleton strings; two constructors prefix the message with the offending
 * skeleton, and one also keeps the cause.
 */
package app.skeleton

import com.ibm.icu.impl.StringSegment

internal class SkeletonSyntaxException : IllegalArgumentException {
    public constructor(msg: String, skeleton: CharSequence) : super("Syntax error in skeleton string: $msg: $skeleton")

    public constructor(msg: String, skeleton: StringSegment, e: IllegalArgumentException) : super("Syntax error in skeleton string: $msg: $skeleton", e)

    public constructor(message: String) : super(message)
}
