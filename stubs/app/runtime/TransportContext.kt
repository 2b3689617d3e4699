// Hands the copied code's name for Google data transport's TransportContext on to its stand-in.
package app.runtime

typealias TransportContext = transport.TransportContext
