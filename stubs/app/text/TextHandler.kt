// Stand-in for a library's task that takes a text: it keeps it.
package app.text

class TextHandler {
    var text: String? = null

    companion object {
        fun handleText(handler: TextHandler, text: String) {
            handler.text = text
        }
    }
}
