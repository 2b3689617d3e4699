/*
 * Adapts a Consumer callback to one of two targets picked by the type code. Type 0 takes a chat
 * response, stores its conversation on the ChatSession and queues a ChatMessageSaveTask on the
 * application's executor. Any other type publishes a result list into the LocationSearchModel's
 * results. getFunctionDelegate describes the same target as a function reference, and equals and
 * hashCode both go through it.
 */
package app.weather

import androidx.core.util.Consumer
import dk.zalredor.clockwidget.ClockWidgetApplication
import dk.zalredor.clockwidget.weather.OpenWeatherMap
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl

/** Consumer that forwards chat answers (type 0) or location results (other types) to its delegate. */
class ListenerBinding(private val delegate: Any, private val type: Int) : Consumer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> {
        return when (type) {
            // The owner class, method name and JVM signature given here are what tell this
            // reference apart from the location one when bindings are compared.
            0 -> FunctionReferenceImpl(1, delegate as ChatSession, ChatSession::class.java, "onAnswer",
                "onAnswer(Ldk/zalredor/clockwidget/weather/OpenWeatherMap\$ChatResponse;)V", 0)
            else -> FunctionReferenceImpl(1, delegate as LocationSearchModel, LocationSearchModel::class.java, "postLocations",
                "postLocations(Ljava/util/List;)V", 0)
        }
    }

    override fun accept(value: Any?) {
        when (type) {
            0 -> {
                val response = value as OpenWeatherMap.ChatResponse
                val model = delegate as ChatSession
                // The conversation is set on the session right away, on the calling thread, while
                // saving the message is left to the executor.
                model.conversation = response.conversation
                val message = response.message
                val data = response.data
                val application = model.application as ClockWidgetApplication
                val task = ChatMessageSaveTask(model, true, message, data)
                application.executor.execute(task)
            }
            else -> {
                val list = value as List<*>
                // The list is passed on as received; its element type is not checked here.
                LocationSearchModel.publish((delegate as LocationSearchModel).results, list)
            }
        }
    }

    /**
     * Equality holds only against other Consumer function adapters with the same delegate.
     */
    override fun equals(other: Any?): Boolean {
        // The other object must be both a Consumer and a FunctionAdapter; null or any other type
        // gives false.
        return if (other is Consumer<*> && other is FunctionAdapter)
            getFunctionDelegate() == other.getFunctionDelegate()
        else false
    }

    override fun hashCode(): Int {
        // The hash is derived from the same delegate as equals, so equal bindings hash alike.
        return getFunctionDelegate().hashCode()
    }
}
