// Hands the copied code's names for androidx.concurrent's CallbackToFutureAdapter resolver and completer on to it.
package app.futures

import androidx.concurrent.futures.CallbackToFutureAdapter

typealias FutureResolver = CallbackToFutureAdapter.Resolver<Any?>

typealias FutureCompleter = CallbackToFutureAdapter.Completer<Any?>
