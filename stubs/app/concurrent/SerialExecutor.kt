// Hands the copied code's name for the serial executor on to its stand-in.
package app.concurrent

typealias SerialExecutor = concurrency.SerialExecutor
