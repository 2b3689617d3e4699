/*
 * Keeps what the chat needs across screen recreation: the conversation id, the database in third,
 * and a request queue that is fetched from the application on first use.
 */
package app.weather

import androidx.lifecycle.ViewModel
import dk.zalredor.clockwidget.ClockWidgetApplication

/**
 * A conversation with the weather assistant. Its four slots are also filled by the transport code
 * that builds under this name; the chat keeps its database in [third], where the chat tasks read it.
 */
class ChatSession : ViewModel() {
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null
    @JvmField
    var third: Any? = null
    @JvmField
    var fourth: Any? = null

    /**
     * Must be set before requestQueue.value is first read, or reading the lateinit property
     * throws.
     */
    lateinit var application: ClockWidgetApplication

    /** The assistant's id for the conversation, taken from its last answer; null before the first. */
    @Volatile
    var conversation: String? = null
    val sessionId get() = conversation

    /**
     * This is a Lazy, not a delegated property: callers read .value, which fetches the queue once
     * and keeps it afterwards.
     */
    val requestQueue = lazy { application.container.requestQueue }
    val database get() = third

    /** Stores the prompt as the user's turn. Blocking: runs on the application's executor. */
    fun savePrompt(prompt: String) = ChatMessageSaveTask(this, false, prompt, null).run()
}
