package com.vungle.ads.internal.network

import app.weather.ChatSession
import app.weather.WeatherChatMessage
import dk.zalredor.clockwidget.weather.WeatherChatDatabase

/**
 * The app's own chat task despite its package: stores one turn of the conversation, the user's
 * prompt or the assistant's answer with its JSON data. Blocking, so it runs off the main thread.
 */
class h_2(val session: ChatSession, val answer: Boolean, val message: String, val data: String?) : Runnable {
    override fun run() {
        val dao = (session.database as WeatherChatDatabase).chatDao()
        dao.insert(WeatherChatMessage(0, answer, System.currentTimeMillis(), message, data))
    }
}
