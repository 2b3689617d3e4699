// Hands the copied code's name for Firebase encoders' EncodingException on to its stand-in.
package app.encoding

typealias EncodingException = encoders.EncodingException
