package common

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.weather.ChatSession
import dk.zalredor.clockwidget.ClockWidgetApplication

/**
 * The activity's chat session, kept in its ViewModel store so the assistant's session id survives a
 * page switch and recreation; its third slot holds the app's chat database.
 */
fun chatStore(activity: ComponentActivity): ChatSession {
    val session = ViewModelProvider(activity)[ChatSession::class.java]
    if (session.third == null) {
        val application = activity.application as ClockWidgetApplication
        session.application = application
        session.third = application.container.chatDatabase
    }
    return session
}
