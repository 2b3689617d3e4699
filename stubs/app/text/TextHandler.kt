// Stand-in for a Vungle ad SDK task, as the TaskRunnable kinds beside it (3 to 8) are, that takes a text: it keeps it.
package app.text

class TextHandler {
    var text: String? = null

    companion object {
        fun handleText(handler: TextHandler, text: String) {
            handler.text = text
        }
    }
}
