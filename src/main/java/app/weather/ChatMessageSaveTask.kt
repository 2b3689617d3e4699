/*
 * Each run inserts one new row through the chat DAO, stamped with the moment it runs.
 */
package app.weather

import dk.zalredor.clockwidget.weather.WeatherChatDatabase

/**
 * Stores one turn of the conversation, the user's
 * prompt or the assistant's answer with its JSON data. Blocking, so it runs off the main thread.
 */
class ChatMessageSaveTask(val session: ChatSession, val answer: Boolean, val message: String, val data: String?) : Runnable {
    override fun run() {
        val dao = (session.database as WeatherChatDatabase).chatDao()
        // The timestamp set here is what the chat list is sorted by. The cast requires the
        // session's database slot to hold a WeatherChatDatabase.
        dao.insert(WeatherChatMessage(0, answer, System.currentTimeMillis(), message, data))
    }
}
