package app.weather

import dk.zalredor.clockwidget.weather.OpenWeatherMap

/** The response handler builds the assistant's answer under this name, from its answer, data and session id. */
fun ChatAnswer(answer: String, data: String, sessionId: String) = OpenWeatherMap.ChatResponse(sessionId, answer, data)
