/*
 * Routes many unrelated callback interfaces through one object: each method casts target to the
 * type it needs, and handleResponse, execute and onApplyWindowInsets also branch on kind to pick a
 * case. JSON replies become chat answers or lists of GeoLocation values, and a chosen unit system
 * is saved before a forecast update is scheduled. Log batches are posted as gzip-compressed JSON
 * over HTTP, with connection and encoding failures turned into status codes. Other methods commit
 * input-method content into an EditText, push product details into per-product state flows, run
 * event-store SQL inside transactions and pad views by system-bar insets. A method called on a
 * handler whose target has another type fails with ClassCastException at its first cast.
 */
package app.dispatch

import android.content.ClipData
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.widget.LinearLayout

import app.billing.BillingManager
import app.billingmodel.BillingOutcome
import app.billingmodel.ProductInfo
import app.cct.CctTransportBackend
import app.cct.TransportResponse
import app.clockwidget.location.LocationSettingsAdapter
import app.completion.CompletionCallback
import app.content.PlatformContentInfoBuilder
import kotlinx.coroutines.Job
import kotlinx.coroutines.Deferred
import encoders.EncodingException
import app.eventstore.ContextsQuery
import app.eventstore.MetricsCursorReader
import app.eventstore.SqliteEventStore
import kotlinx.coroutines.flow.MutableStateFlow
import app.flow.ValueFlowImpl
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.holders.ValueWrapper
import app.input.InputContentInfoImpl
import app.jsonencoding.JsonEncoderConfig
import app.jsonencoding.JsonEncoderContext
import app.logmodel.BatchedLogRequest
import app.logmodel.LogResponse
import app.metrics.ClientMetrics
import app.metrics.DropReason
import app.network.ResponseListener
import app.queries.QueryResult
import transport.TransportContext
import app.support.TransportLog
import app.synchronization.CriticalSection
import app.view.CompatContentInfoBuilder
import app.view.ContentInfoBuilder
import androidx.core.view.OnApplyWindowInsetsListener
import app.view.ViewCompatHelper
import androidx.core.view.WindowInsetsCompat
import app.weather.ChatAnswer
import app.weather.ChatSession
import app.weather.UnitSystem
import app.weather.OpenWeatherApi
import androidx.core.util.Consumer
import app.weather.TransportRequest
import app.weather.WeatherJobs
import app.weather.WeatherWorkType
import android.widget.EditText

import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.appbar.MaterialToolbar
import com.vungle.ads.internal.ui.view.h_2

import dk.zalredor.clockwidget.ClockWidgetLauncherActivity
import dk.zalredor.clockwidget.settings.OptionListener
import dk.zalredor.clockwidget.settings.SpinnerItem
import dk.zalredor.clockwidget.weather.GeoLocation
import dk.zalredor.clockwidget.weather.LocationSearchActivity

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

import org.json.JSONArray
import org.json.JSONObject

/**
 * target is the object every method works on and kind selects the branch in the methods that
 * branch; both are fixed at construction.
 */
class ResponseHandler(val target: Any, val kind: Int) :
    CriticalSection,
    OnSuccessListener<Any?>,
    OnApplyWindowInsetsListener,
    h_2,
    OptionListener,
    ResponseListener,
    CallbackToFutureAdapter.Resolver<Any?> {
    /**
     * Delivers a parsed reply to the Consumer in target: kind 12 expects a JSONObject holding a
     * chat answer, and every other kind expects a JSONArray of place entries.
     */
    override fun handleResponse(response: Any?) {
        // The cast happens before the branch, so target must be a Consumer for every kind.
        val consumer = target as Consumer<Any?>
        when (kind) {
            12 -> {
                val json = response as JSONObject
                // getString throws JSONException when a key is missing, so a reply lacking answer,
                // data or session_id never reaches the consumer.
                val answer = json.getString("answer")
                val data = json.getString("data")
                val sessionId = json.getString("session_id")
                consumer.accept(ChatAnswer(answer, data, sessionId))
            }

            else -> {
                val array = response as JSONArray
                // The whole array is logged before parsing, so even a reply that later fails to
                // parse shows up in the log.
                Log.i("OpenWeatherMap", String.format("Response: %s", array.toString()))
                val locations = ArrayList<GeoLocation>()
                for (index in 0 until array.length()) {
                    val entry = array.getJSONObject(index)
                    val localNames = entry.optJSONObject("local_names")
                    // A local name in the current language wins over the plain name only when
                    // local_names exists and holds a non-null value for that code; for example,
                    // with code "de" and local_names {"de":"X"} the name is X, while without a
                    // "de" entry the entry's name is used.
                    val languageCode = OpenWeatherApi.getLanguageCode()
                    val lat = entry.getDouble("lat")
                    val lon = entry.getDouble("lon")
                    val name = if (localNames != null && !localNames.isNull(languageCode)) {
                        localNames.getString(languageCode)
                    } else {
                        entry.getString("name")
                    }
                    val country = entry.getString("country")
                    // Unlike the getString and getDouble calls for lat, lon and country, which
                    // abort the whole list when a key is missing, optString does not throw when
                    // state is absent.
                    val state = entry.optString("state")
                    locations.add(GeoLocation(lat, lon, name, country, state))
                }
                // The consumer is called once, after every entry is parsed; an empty array yields
                // an empty list.
                consumer.accept(locations)
            }
        }
    }

    /**
     * Links the Deferred in target to the future's completer by registering CompletionCallback to
     * run when the job completes; the returned string serves as the future's debug label.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val job: Job = target as Deferred<Any?>
        job.invokeOnCompletion(CompletionCallback(1, completer, job))
        return "Deferred.asListenableFuture"
    }

    /**
     * Stores the unit system picked in the spinner under measurement_system in the ClockWidget
     * preferences, then schedules a FORECAST update with updateBoth set for the adapter's widget
     * id.
     */
    override fun saveMeasurementSystem(option: Any?) {
        val adapter = target as LocationSettingsAdapter
        option as SpinnerItem
        val context = adapter.activity
        val system = option.value as UnitSystem
        // The enum name is stored, so renaming UnitSystem constants
        // changes what is written.
        val editor = context.getSharedPreferences("ClockWidget", Context.MODE_PRIVATE).edit()
        editor.putString("measurement_system", system.name)
        // apply updates the in-memory preferences at once and writes to disk later, so the
        // scheduled work reads the new value in this process even before the disk write ends.
        editor.apply()
        WeatherJobs.scheduleUpdateWithDefaults(context, adapter.widgetId, WeatherWorkType.FORECAST, updateBoth = true)
    }

    /**
     * Posts a BatchedLogRequest as gzip-compressed JSON to request.url and turns the outcome into
     * a TransportResponse of status, optional redirect URL and wait time. Failures while opening
     * the connection or writing the body come back as 500 or 400 responses instead of being
     * thrown; an IOException raised while reading the status or the body still propagates to the
     * caller.
     */
    @Throws(IOException::class)
    fun sendRequest(request: TransportRequest): TransportResponse {
        val backend = target as CctTransportBackend
        val url = request.url as URL
        val tag = TransportLog.tag("CctTransportBackend")
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Making request to: %s", url))
        }
        val connection = url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30 seconds, while the read timeout comes from the
        // backend.
        connection.connectTimeout = 30000
        connection.readTimeout = backend.readTimeout
        connection.doOutput = true
        // Redirects are not followed here, so a 301, 302 or 307 reaches the redirect branch below
        // and its Location is handed back to the caller.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.1.8 android/")
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        // The key header is sent only when the request carries a key.
        val apiKey = request.apiKey as String?
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // The nested use blocks close the gzip stream before the connection stream, which
            // writes the gzip trailer; the body is complete only after both close.
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use {
                    val dataEncoder = backend.dataEncoder
                    val payload = request.payload as BatchedLogRequest
                    val writer = BufferedWriter(OutputStreamWriter(it))
                    val config = dataEncoder.value as JsonEncoderConfig
                    val encoderContext = JsonEncoderContext(
                        writer,
                        config.objectEncoders,
                        config.valueEncoders,
                        config.fallbackEncoder,
                        config.ignoreNullValues,
                    )
                    // The payload is encoded with the object encoders, value encoders, fallback
                    // encoder and null-handling flag from the backend's JSON config.
                    encoderContext.add(payload)
                    encoderContext.close()
                    encoderContext.jsonWriter.flush()
                }
            }
        } catch (e: ConnectException) {
            TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return TransportResponse(500, null, 0L)
        } catch (e: UnknownHostException) {
            TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return TransportResponse(500, null, 0L)
        } catch (e: EncodingException) {
            TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return TransportResponse(400, null, 0L)
        } catch (e: IOException) {
            TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return TransportResponse(400, null, 0L)
        }
        val responseCode = connection.responseCode
        val tag2 = TransportLog.tag("CctTransportBackend")
        if (Log.isLoggable(tag2, 4)) {
            Log.i(tag2, String.format("Status Code: %d", responseCode))
        }
        TransportLog.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
        TransportLog.debug(
            "CctTransportBackend",
            "Content-Encoding: %s",
            connection.getHeaderField("Content-Encoding"),
        )
        // Only 301, 302 and 307 count as redirects; for example, a 404 takes the next branch and
        // yields a response with no URL and zero wait.
        return if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            // Redirects carry the new address in the Location header.
            val headerField = connection.getHeaderField("Location")
            TransportResponse(responseCode, URL(headerField), 0L)
        } else if (responseCode != 200) {
            TransportResponse(responseCode, null, 0L)
        } else {
            // The body is read only on 200, and it is gunzipped only when Content-Encoding is
            // exactly "gzip".
            val inputStream = connection.inputStream
            inputStream.use {
                val contentEncoding = connection.getHeaderField("Content-Encoding")
                val inputStream2 = if ("gzip" == contentEncoding) {
                    GZIPInputStream(it)
                } else {
                    it
                }
                inputStream2.use { stream ->
                    val waitMillis = LogResponse.fromJson(BufferedReader(InputStreamReader(stream))).nextRequestWaitMillis
                    TransportResponse(responseCode, null, waitMillis)
                }
            }
        }
    }

    /**
     * Hands content offered by an input method to the EditText through the receive-content path.
     * When the lowest flag bit is set on API 25 or later, requestPermission runs first, and a
     * failure there returns false without inserting anything.
     */
    fun commitContent(info: ValueWrapper, flags: Int, extras: Bundle?): Boolean {
        val view = target as EditText
        var bundle = extras
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= 25 && (flags and 1) != 0) {
            try {
                (info.value as InputContentInfoImpl).requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val parcelable = (info.value as InputContentInfoImpl).inputContentInfo() as Parcelable
            // The caller's extras are copied into a new Bundle rather than changed, and a fresh
            // Bundle is made when there were none.
            bundle = if (bundle == null) Bundle() else Bundle(bundle)
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        val content = info.value as InputContentInfoImpl
        val clipData = ClipData(content.getDescription(), ClipData.Item(content.contentUri()))
        // On API 31 and later the platform builder is used; older versions get the compat builder
        // with the same clip and source.
        val builder: ContentInfoBuilder = if (sdk >= 31) {
            PlatformContentInfoBuilder(clipData, 2)
        } else {
            CompatContentInfoBuilder().apply {
                this.clip = clipData
                this.source = 2
            }
        }
        builder.setLinkUri(content.linkUri())
        builder.setExtras(bundle)
        // Returns true only when performReceiveContent hands back null.
        return ViewCompatHelper.performReceiveContent(view, builder.build()) == null
    }

    /**
     * Handles a product-details reply: on response code 0 each ProductInfo is pushed into the
     * state flow registered for its productId in manager.productFlows, and ids without a flow are
     * only logged. Every other code is logged at error, info or wtf level and leaves the flows
     * unchanged.
     */
    fun onProductDetails(result: BillingOutcome, query: QueryResult) {
        val manager = target as BillingManager
        when (result.responseCode) {
            0 -> {
                val list = query.productDetailsList as List<ProductInfo>
                Log.i("p", "onProductDetailsResponse: $result")
                // An empty list updates no flow, yet the query still counts as successful when
                // lastProductQueryTime is set below.
                if (list.isEmpty()) {
                    Log.e("p", "onProductDetailsResponse: Found null or empty ProductDetails. Check to see if the productIds you requested are correctly  published in the Google Play Console.")
                } else {
                    for (details in list) {
                        val productId = details.productId
                        val flow = manager.productFlows[productId] as MutableStateFlow<Any?>?
                        if (flow != null) {
                            (flow as ValueFlowImpl).updateState(null, details)
                        } else {
                            Log.e("p", "Unknown product: $productId")
                        }
                    }
                }
            }

            -1, 2, 3, 4, 5, 6 -> Log.e("p", "onProductDetailsResponse: $result")
            1 -> Log.i("p", "onProductDetailsResponse: $result")
            -2, 7, 8 -> Log.wtf("p", "onProductDetailsResponse: $result")
            else -> Log.wtf("p", "onProductDetailsResponse: $result")
        }
        // Success records the current elapsedRealtime; any other code stores a fixed negative
        // value, which is below every elapsedRealtime reading.
        manager.lastProductQueryTime = if (result.responseCode == 0) {
            SystemClock.elapsedRealtime()
        } else {
            -14400000L
        }
    }

    /**
     * Kinds 0 to 2 each run one event-store operation inside a database transaction, and any other
     * kind uploads for every stored context. setTransactionSuccessful is reached only when the
     * body completes, so an exception makes endTransaction roll the work back.
     */
    override fun execute(): Any? {
        return when (kind) {
            0 -> {
                val store = target as SqliteEventStore
                // The ChatSession starts with first and fourth null, third an empty list and
                // second an empty string, and is passed to MetricsCursorReader together with
                // droppedCounts.
                val metricsBuilder = ChatSession()
                metricsBuilder.first = null
                metricsBuilder.third = ArrayList<Any?>()
                metricsBuilder.fourth = null
                metricsBuilder.second = ""
                val droppedCounts = HashMap<Any?, Any?>()
                val database = store.database()
                database.beginTransaction()
                try {
                    // Reads every row of log_event_dropped through tryWithCursor and returns the
                    // result as ClientMetrics.
                    val metrics = SqliteEventStore.tryWithCursor(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            emptyArray<String>(),
                        ),
                        MetricsCursorReader(store, droppedCounts, metricsBuilder, 2),
                    ) as ClientMetrics
                    database.setTransactionSuccessful()
                    metrics
                } finally {
                    database.endTransaction()
                }
            }

            1 -> {
                val store = target as SqliteEventStore
                // For example, a current time of 10,000,000 and cleanUpAgeMillis of 3,600,000 give
                // a cutoff of 6,400,000; events stamped earlier than that are counted and then
                // deleted.
                val cutoff = store.clock.currentTime() - store.config.cleanUpAgeMillis
                val database = store.database()
                database.beginTransaction()
                try {
                    val args = arrayOf(cutoff.toString())
                    // The count per transport_name uses the same cutoff as the delete inside one
                    // transaction, so each recorded MESSAGE_TOO_OLD drop matches a deleted row.
                    val cursor = database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        args,
                    )
                    try {
                        while (cursor.moveToNext()) {
                            store.recordDroppedEvents(
                                cursor.getInt(0).toLong(),
                                DropReason.MESSAGE_TOO_OLD,
                                cursor.getString(1),
                            )
                        }
                    } finally {
                        cursor.close()
                    }
                    val deleted = database.delete(
                        "events",
                        "timestamp_ms < ?",
                        args,
                    )
                    database.setTransactionSuccessful()
                    // The number of rows delete removed is the result for this kind.
                    deleted
                } finally {
                    database.endTransaction()
                }
            }

            2 -> {
                // Here target is a StoreHolder that wraps the store, unlike kinds 0 and 1, where
                // it is the store itself.
                val store = (target as StoreHolder).store as SqliteEventStore
                val database = store.database()
                database.beginTransaction()
                try {
                    // Clearing the dropped-event counts and stamping last_metrics_upload_ms with
                    // the current time share one transaction, so both take effect or neither does.
                    database.compileStatement("DELETE FROM log_event_dropped")
                        .execute()
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.currentTime())
                        .execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                null
            }

            else -> {
                // Here the session carries the event store in second and the uploader in third;
                // the contexts come from ContextsQuery(0) run in a store transaction, and each is
                // uploaded in turn.
                val session = target as ChatSession
                val contexts = (session.second as SqliteEventStore).inTransaction(ContextsQuery(0)) as Iterable<TransportContext>
                for (context in contexts) {
                    (session.third as TransportRequest).upload(context, 1, false)
                }
                null
            }
        }
    }

    override fun onVideoTransformed(x: Float, y: Float) {
        // The coordinates are passed on unchanged, with target as the first argument.
        com.vungle.ads.internal.ui.view.p_2.b(target as com.vungle.ads.internal.ui.view.p_2, x, y)
    }

    /**
     * Kind 5 delegates to a_2.a; kind 7 pads the launcher's top app bar by the left, top and right
     * insets and its content container by the left, right and bottom insets; any other kind pads
     * the location search header by the left, top and right insets. Returning CONSUMED means
     * descendants receive no further insets.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat =
        when (kind) {
            5 -> com.vungle.ads.internal.ui.a_2.a(target as com.vungle.ads.internal.ui.a_2, view, insets)
            7 -> with(target as ClockWidgetLauncherActivity) {
                val bars = insets.impl.getInsets(647)
                val right = bars.right
                val left = bars.left
                (binding.topAppBar as MaterialToolbar).setPadding(left, bars.top, right, 0)
                (binding.contentContainer as LinearLayout).setPadding(left, 0, right, bars.bottom)
                WindowInsetsCompat.CONSUMED
            }
            else -> with(target as LocationSearchActivity) {
                val bars = insets.impl.getInsets(655)
                (binding.headerLayout as LinearLayout).setPadding(bars.left, bars.top, bars.right, 0)
                WindowInsetsCompat.CONSUMED
            }
        }

    /**
     * The success result must be an AppSetIdInfo; it is passed with target to a_2.b.
     */
    override fun onSuccess(result: Any?) {
        com.vungle.ads.internal.platform.a_2.b(
            target as com.vungle.ads.internal.platform.a_2,
            result as AppSetIdInfo,
        )
    }
}
