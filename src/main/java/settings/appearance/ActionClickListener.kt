/*
 * Runs one of three click actions chosen by kind, reading its inputs from the untyped first,
 * second and third slots, whose real types depend on kind. Kinds 0 and 1 come from ColorAdapter
 * rows: they write the picked palette or color into the shared ColorAppearanceState and then
 * refresh the lists that show it. Any other kind reads the typed chat prompt and either shows a
 * help dialog or sends the prompt as a JSON POST through the session's Volley queue. After
 * sending, it saves the prompt on the application executor and clears the input.
 */
package settings.appearance

import android.util.Log
import android.view.View
import app.dispatch.ResponseHandler
import app.network.ErrorListener
import app.weather.ChatSession
import app.weather.HelpDialog
import weatherview.ViewTriple
import app.weather.ListenerBinding
import app.weather.WeatherRequest
import com.android.volley.DefaultRetryPolicy
import com.android.volley.toolbox.JsonRequest
import dk.zalredor.clockwidget.weather.WeatherDetailsActivity
import org.json.JSONObject

/**
 * Click listener whose action is chosen by [kind]:
 * 0 selects an app palette, 1 selects a color of the current palette,
 * any other value sends the typed chat prompt.
 */
internal class ActionClickListener(
    val first: Any,
    val second: Any,
    val third: Any,
    val kind: Int,
): View.OnClickListener {
    /**
     * The generic Pair casts below are unchecked because of type erasure: only Pair itself is
     * checked at runtime, so wrong element types fail later, where the elements are used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View?) {
        // A slot that holds the wrong type for this kind throws ClassCastException at the matching
        // cast.
        when (kind) {
            0 -> {
                val state = first as ColorAppearanceState
                val selectedEntry = second as Pair<String, Map<String, UInt>>
                val adapter = third as ColorAdapter
                state.selected = selectedEntry
                // The color picker list is rebuilt from the chosen palette's map as (name, color)
                // pairs, in the map's iteration order.
                state.colorPickerEntries = selectedEntry.second.toList()
                // A full refresh is needed because the selection arrow has to move from the
                // previously selected row to this one.
                adapter.notifyDataSetChanged()             /* Update the selection */
                // The picker list may change length and contents, so it is refreshed as a whole
                // too.
                state.colorPickerAdapter.notifyDataSetChanged()/* Update the color picker as well */
            }
            1 -> {
                val state = first as ColorAppearanceState
                val selectedEntry = second as Pair<String, UInt>
                val adapter = third as ColorAdapter
                state.selectedColor = selectedEntry
                // UInt.toInt keeps the bits, so an opaque ARGB value such as 0xFF2196F3u becomes
                // the negative Int -14575885 that Android color APIs expect.
                state.colorPicker.setColor(selectedEntry.second.toInt())
                adapter.notifyDataSetChanged() // Selection
            }
            else -> {
                val binding = first as ViewTriple
                val activity = second as WeatherDetailsActivity
                val session = third as ChatSession
                val promptInput = binding.promptInput
                // An empty or whitespace-only input opens the help dialog, and nothing is sent.
                if (promptInput.text.toString().isBlank()) {
                    HelpDialog().show(activity.supportFragmentManager, "HelpDialog")
                } else {
                    // The untrimmed text is what gets sent and saved.
                    val prompt = promptInput.text.toString()
                    val queue = session.requestQueue.value
                    val sessionId = session.sessionId
                    val callback = ListenerBinding(session, 0)
                    Log.i("OpenWeatherMap", "Chat Request [%s] '%s'".format(sessionId, prompt))
                    val json = JSONObject().put("prompt", prompt)
                    // Continue the running session when there is one
                    val url = if (sessionId != null)
                        "https://api.openweathermap.org/assistant/session/" + sessionId
                    else
                        "https://api.openweathermap.org/assistant/session"
                    val responseListener = ResponseHandler(callback, 12)
                    val errorListener = ErrorListener(10)
                    val request: JsonRequest<*> =
                        WeatherRequest(1, url, json.toString(), responseListener, errorListener, 1)
                    // Each attempt waits 5000 ms before timing out, using Volley's default retry
                    // count and backoff multiplier.
                    request.setRetryPolicy(
                        DefaultRetryPolicy(
                            5000,
                            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                        )
                    )
                    // The request runs asynchronously, and its outcome reaches responseListener or
                    // errorListener.
                    queue.add(request)
                    val application = session.application
                    // The save runs on the application's executor instead of inside the click
                    // handler.
                    application.executor.execute { session.savePrompt(prompt) }
                    // Clearing is safe at this point because prompt already holds its own String
                    // copy of the text.
                    promptInput.setText("")
                }
            }
        }
    }
}
