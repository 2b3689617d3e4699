/*
 * Groups unrelated callbacks and helpers behind one class. Instances implement several listener,
 * factory and provider interfaces; the constructor's type value picks the branch in d and get, and
 * nothing else is stored. The companion holds standalone helpers: attestation setup, registering a
 * WebView message listener, serializing protocol names, a binary search for dotted labels in
 * newline-separated sorted bytes, and decoding base64, hex and UTF-8 text into s9.j_2 values. Only
 * addWebMessageListener creates an instance, with type 24.
 */
package omid

import android.content.Context
import android.util.Log
import android.webkit.WebView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.json.JSONObject
import java.io.EOFException
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.Executors
import kotlin.math.ceil
import kotlin.reflect.KClass

/**
 * type is read only by d, where 13 silences it, and by get, where 17 switches to the executor
 * branch; every other method behaves the same for all values.
 */
@Suppress("UNCHECKED_CAST")
class OmidUtils(
    val type: Int,
) : m.v_2,
    ViewModelProvider.Factory,
    t0.t_2,
    u1.c_2,
    w3.b_2,
    t7.g_2 {

    override fun d(
        resultCode: Int,
        data: Any?,
    ) {
        when (type) {
            13 -> {}

            else -> {
                // Codes other than 1 to 8, 10 and 11 map to an empty message, but that message
                // never reaches the log, because only codes 6, 7 and 8 are logged.
                val message =
                    when (resultCode) {
                        1 -> "RESULT_INSTALL_SUCCESS"
                        2 -> "RESULT_ALREADY_INSTALLED"
                        3 -> "RESULT_UNSUPPORTED_ART_VERSION"
                        4 -> "RESULT_NOT_WRITABLE"
                        5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
                        6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
                        7 -> "RESULT_IO_EXCEPTION"
                        8 -> "RESULT_PARSE_EXCEPTION"
                        10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
                        11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
                        else -> ""
                    }
                val isError = resultCode == 6 || resultCode == 7 || resultCode == 8
                // Those three codes log at error level with data as the attached Throwable, so
                // data must then be null or a Throwable; every other code returns without logging.
                if (isError) Log.e("ProfileInstaller", message, data as Throwable?) else return
            }
        }
    }

    private fun ignore(
        x: Int,
        y: Any?,
    ) {}

    override fun e(menu: androidx.appcompat.view.menu.MenuBuilder): Boolean = false

    override fun a(
        menu: androidx.appcompat.view.menu.MenuBuilder,
        allMenusAreClosing: Boolean,
    ) {}

    /**
     * modelClass is ignored: whatever class is asked for, the result of n1.b_2() is cast unchecked
     * to T, so a mismatch only fails where the caller uses the value.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = n1.b_2() as T

    /**
     * The extras and KClass overloads both end in the one-argument create, so extras are dropped
     * on every path.
     */
    override fun <T : ViewModel> create(
        modelClass: Class<T>,
        extras: CreationExtras,
    ): T = create(modelClass)

    fun <T : ViewModel> create(
        modelClass: KClass<T>,
        extras: CreationExtras,
    ): T = create(modelClass.java, extras)

    /**
     * With type 17, builds an e3.b_2 on a fresh single-thread executor, so each call makes a new
     * executor. Any other type builds a per-priority table and passes it, with a g5.f_2(18)
     * builder, to a4.b_2.
     */
    override fun get(): Any {
        if (type == 17) {
            return e3.b_2(Executors.newSingleThreadExecutor(), 1)
        }

        val builder = g5.f_2(18)

        // Per-priority scheduling: delay, maximum allowed delay and flags.
        val configs = HashMap<r3.c_2, a4.c_2>()
        val flags = Collections.EMPTY_SET

        if (flags == null) {
            throw NullPointerException("Null flags")
        }
        // DEFAULT and HIGHEST share the empty flag set and the same maximum, and differ only in
        // delay (30_000 against 1_000).
        configs[r3.c_2.DEFAULT] = a4.c_2(30_000L, 86_400_000L, flags)

        if (flags == null) {
            throw NullPointerException("Null flags")
        }
        configs[r3.c_2.HIGHEST] = a4.c_2(1_000L, 86_400_000L, flags)

        if (flags == null) {
            throw NullPointerException("Null flags")
        }
        val idleFlags = Collections.unmodifiableSet(HashSet(Arrays.asList(a4.e_2.DEVICE_IDLE)))
        if (idleFlags == null) {
            throw NullPointerException("Null flags")
        }
        // VERY_LOW uses 86_400_000 for both delay and maximum and carries only the DEVICE_IDLE
        // flag, held in an unmodifiable set.
        configs[r3.c_2.VERY_LOW] = a4.c_2(86_400_000L, 86_400_000L, idleFlags)

        // Only three priorities are entered. If r3.c_2 has more values than DEFAULT, HIGHEST and
        // VERY_LOW, this throws IllegalStateException before a4.b_2 is created.
        check(configs.keys.size >= r3.c_2.values().size) {
            "Not all priorities have been configured"
        }

        HashMap<Any, Any>()
        return a4.b_2(builder, configs)
    }

    override fun onScrollLimit(
        position: Int,
        direction: Int,
        value: Int,
        isLimit: Boolean,
    ) {
    }

    override fun onScrollProgress(
        index: Int,
        progress: Int,
        delta: Int,
        total: Int,
    ) {
    }

    /**
     * Syncs the drawable's cached values with the card, then sets the holder's padding. The
     * padding reads drawable.e after that update, so the two steps must stay in this order.
     */
    fun applyCardElevation(
        holder: j6.c2_2,
        elevationPx: Float,
    ) {
        val drawable = holder.n as t.b_2
        val cardView = holder.o as androidx.cardview.widget.CardView
        val isCompatPadding = cardView.useCompatPadding
        val isPreventCornerOverlap = cardView.preventCornerOverlap
        val cornerRadiusChanged = elevationPx != drawable.e
        // The drawable runs b(null) and is redrawn only when the value or either card flag differs
        // from what it holds, so repeated calls with the same inputs do no drawing work.
        if (cornerRadiusChanged || drawable.f != isCompatPadding || drawable.g != isPreventCornerOverlap) {
            drawable.e = elevationPx
            drawable.f = isCompatPadding
            drawable.g = isPreventCornerOverlap
            drawable.b(null)
            drawable.invalidateSelf()
        }

        // Without compat padding, the card gets zero padding on every side.
        if (!cardView.useCompatPadding) {
            holder.v(0, 0, 0, 0)
            return
        }

        val radius = drawable.e
        val edgePadding = drawable.a
        // ceil rounds fractional results up, so a computed 3.2 becomes 4 and the padding never
        // falls below the computed value.
        val hWidth =
            ceil(
                t.c_2.a(
                    radius,
                    edgePadding,
                    cardView.preventCornerOverlap,
                ).toDouble(),
            ).toInt()
        val hHeight =
            ceil(
                t.c_2.b(
                    radius,
                    edgePadding,
                    cardView.preventCornerOverlap,
                ).toDouble(),
            ).toInt()

        // The horizontal value goes to left and right, the vertical one to top and bottom.
        holder.v(hWidth, hHeight, hWidth, hHeight)
    }

    companion object {
        fun createAttestationMechanism(
            context: Context?,
            type: String?,
        ): y5.c_2? =
            try {
                // Returns null for a null context, a null type, or any type but that one string,
                // without calling the constructor. A constructor exception is logged under OMIDLIB
                // and also yields null.
                if (type == null || context == null || "FireTVFOSDAT" != type) {
                    null
                } else {
                    y5.c_2(context)
                }
            } catch (e: Exception) {
                Log.e("OMIDLIB", "Error creating attestation mechanism: $type", e)
                null
            }

        fun addWebMessageListener(webView: WebView?) {
            val listener = OmidUtils(24)
            // s2.i later wraps this pair, which holds the WebView and a new type-24 instance. Its
            // o value is the WebView that the listener is registered on.
            val pair = a9.q(webView, listener)
            var x = pair.o as WebView?
            try {
                // Stops silently when x1.w_2.f0 returns false for WEB_MESSAGE_LISTENER, or when
                // the class behind that check cannot be loaded.
                if (!x1.w_2.f0("WEB_MESSAGE_LISTENER")) {
                    return
                }
            } catch (e: NoClassDefFoundError) {
                return
            }
            try {
                if (s2.l_2.d.b()) {
                    val provider =
                        r2.f_2
                            .c(x)
                            .n as WebViewProviderBoundaryInterface
                    // Removing the name first means a repeated call for the same WebView re-adds
                    // the listener rather than adding the name twice.
                    provider.removeWebMessageListener("omidJsAttestationListener")
                    // The origin rule * accepts messages from any origin.
                    val origins = HashSet(listOf("*"))
                    val listener =
                        s2.i(
                            pair,
                            2,
                        )

                    r2.f_2.a(
                        x,
                        "omidJsAttestationListener",
                        origins,
                        listener,
                    )
                } else {
                    // When s2.l_2.d.b() is false, the thrown exception lands in the catch below,
                    // so it is logged and not raised to the caller.
                    throw s2.l_2.a()
                }
            } catch (e: Exception) {
                Log.e("OMIDLIB", "Error adding WebView listener", e)
            }
        }

        // Each protocol name is written with a one-byte length prefix.
        @Throws(EOFException::class)
        fun serializeProtocols(protocols: List<e9.e0_2>): ByteArray {
            val buffer = s9.g_2()
            // Protocols are written in list order, and protocolNames has already left out
            // HTTP_1_0.
            for (protocolName in protocolNames(protocols)) {
                buffer.e0(protocolName.length)
                buffer.j0(protocolName)
            }
            return buffer.t(buffer.n)
        }

        /**
         * HTTP_1_0 is dropped by identity comparison; the other protocols keep their order and map
         * to their m field.
         */
        fun protocolNames(protocols: List<e9.e0_2>): List<String> =
            protocols
                .filter { protocol -> protocol !== e9.e0_2.HTTP_1_0 }
                .map { protocol -> protocol.m }

        // Binary search over newline-separated rules in [domain] for the labels in [rules].
        fun findPublicSuffix(
            domain: ByteArray,
            rules: Array<ByteArray>,
            ruleIndex: Int,
        ): String? {
            // lo and hi are byte offsets into domain, and each round lands on the entry containing
            // mid. domain must be sorted by unsigned bytes and hold no empty entries, and every
            // entry must end with a newline, because the forward scan stops only at one.
            var lo = 0
            var hi = domain.size

            while (lo < hi) {
                var mid = (lo + hi) / 2
                // Walks back to the previous newline, or to -1 at the start, so start is the
                // entry's first byte.
                while (mid > -1 && domain[mid] != 10.toByte()) mid--

                val start = mid + 1
                var end = start + 1
                while (domain[end] != 10.toByte()) end++

                val length = end - start
                // Compares the labels in rules, from ruleIndex on and joined with dots, against
                // the entry byte by byte. Example: domain "com\nnet\norg\n", rules ["net"],
                // ruleIndex 0. The first mid is 6 and backs up to 3, so start is 4, end 7 and
                // length 3. n, e and t all match, offset reaches 3, and the branch below finds
                // nothing left on either side and returns "net".
                var currentRuleIndex = ruleIndex
                var currentRule = rules[currentRuleIndex]
                var offset = 0
                var labelIndex = 0
                var useLabelDot = 0
                var diff = 0

                while (true) {
                    var labelByte: Int
                    // After a label ends, one extra step compares a dot (46) instead of a label
                    // byte. labelIndex was set to -1, so the increment after that step lands on
                    // index 0 of the next label.
                    if (useLabelDot != 0) {
                        labelByte = 46
                        useLabelDot = 0
                    } else {
                        labelByte = currentRule[labelIndex].toInt() and 0xFF
                    }

                    val domainByte = domain[start + offset].toInt() and 0xFF
                    diff = labelByte - domainByte

                    if (diff != 0) break

                    offset++
                    labelIndex++

                    if (offset == length) break
                    // Stays on the current label until all its bytes are used.
                    if (currentRule.size != labelIndex) continue

                    // The last label running out ends the comparison, and the length check below
                    // weighs any rest of the entry.
                    if (currentRuleIndex == rules.size - 1) break

                    currentRuleIndex++
                    currentRule = rules[currentRuleIndex]
                    labelIndex = -1
                    useLabelDot = 1
                }

                when {
                    // A negative diff means the labels sort before this entry, so the search keeps
                    // the part before it; a positive one moves past the entry's newline.
                    diff < 0 -> {
                        hi = mid
                    }

                    diff > 0 -> {
                        lo = end + 1
                    }

                    else -> {
                        // Every compared byte matched, so the shorter side sorts first.
                        // remainingRules adds the unused part of the current label and the full
                        // size of each later label, and only equal counts return the entry text.
                        val remainingDomain = length - offset
                        var remainingRules = currentRule.size - labelIndex
                        var suffixLength = currentRuleIndex + 1
                        while (suffixLength < rules.size) {
                            remainingRules += rules[suffixLength].size
                            suffixLength++
                        }
                        if (remainingRules < remainingDomain) {
                            hi = mid
                        } else if (remainingRules > remainingDomain) {
                            lo = end + 1
                        } else {
                            return String(domain, start, length, Charsets.UTF_8)
                        }
                    }
                }
            }
            // Reached when the range empties without an exact match.
            return null
        }

        // Accepts both the standard and the URL-safe alphabet and skips whitespace.
        fun decodeBase64(string: String): s9.j_2? {
            // Trailing padding and whitespace are trimmed first, so '=' is accepted only at the
            // end; anywhere else it falls into the rejecting branch.
            var limit = string.length
            while (limit > 0) {
                val c = string[limit - 1]
                if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') break
                limit--
            }
            // Space is 6 bits per remaining character, rounded down: "TWE=" trims to 3 characters
            // and reserves 2 bytes. Inner whitespace counts here but yields no bytes.
            val out = ByteArray((limit.toLong() * 6 / 8).toInt())
            var outCount = 0
            var inCount = 0
            var word = 0

            for (pos in 0 until limit) {
                val c = string[pos]
                val bits: Int
                when (c) {
                    in 'A'..'Z' -> {
                        bits = c - 'A'
                    }

                    in 'a'..'z' -> {
                        bits = c - 'a' + 26
                    }

                    in '0'..'9' -> {
                        bits = c - '0' + 52
                    }

                    '+', '-' -> {
                        bits = 0x3E
                    }

                    '/', '_' -> {
                        bits = 0x3F
                    }

                    '\n', '\r', ' ', '\t' -> {
                        continue
                    }

                    else -> return null
                }

                // Each character adds 6 bits, and every fourth one completes 24 bits, written out
                // as three bytes. Older bits shift above the low 24 and are never read again.
                word = (word shl 6) or bits
                inCount++
                if (inCount % 4 == 0) {
                    out[outCount++] = (word shr 16).toByte()
                    out[outCount++] = (word shr 8).toByte()
                    out[outCount++] = word.toByte()
                }
            }

            val tail = inCount % 4
            // One leftover character carries only 6 bits, too few for a byte, so the input is
            // rejected.
            if (tail == 1) return null
            if (tail == 2) {
                // Two leftover characters hold 12 bits; shifting up 12 and then down 16 keeps
                // their top 8.
                out[outCount++] = (word shl 12 shr 16).toByte()
            } else if (tail == 3) {
                // Three leftover characters hold 18 bits, and one more 6-bit shift aligns them as
                // a full group whose top two bytes are kept. For "TWE", the values 19, 22 and 4
                // give 0x4D and 0x61.
                word = word shl 6
                out[outCount++] = (word shr 16).toByte()
                out[outCount++] = (word shr 8).toByte()
            }

            // copyOf trims the array only when inner whitespace left it larger than the bytes
            // written.
            return s9.j_2(
                if (outCount == out.size) out else out.copyOf(outCount),
            )
        }

        fun decodeHex(string: String): s9.j_2 {
            // An odd length fails with IllegalArgumentException before any character is read.
            require(string.length % 2 == 0) { "Unexpected hex string: $string" }

            val result = ByteArray(string.length / 2)
            for (i in result.indices) {
                val d1 = t9.b_2.a(string[i * 2])
                val d2 = t9.b_2.a(string[i * 2 + 1])
                // The first character's value is shifted into the high four bits and ORed with the
                // second's.
                result[i] = (d1 shl 4 or d2).toByte()
            }
            return s9.j_2(result)
        }

        fun encodeUtf8(string: String): s9.j_2 {
            val byteString = s9.j_2(string.toByteArray(Charsets.UTF_8))
            byteString.o = string
            return byteString
        }

        /**
         * True only when the java.vm.name property is exactly Dalvik; a missing property gives
         * false.
         */
        fun isDalvik(): Boolean =
            "Dalvik" ==
                System.getProperty(
                    "java.vm.name",
                )

        fun toByteString(data: ByteArray): s9.j_2 {
            val size = data.size
            h3.a_2.f(data.size, 0, size)
            // copyOfRange gives the result its own array, so later writes to data do not reach it.
            return s9.j_2(data.copyOfRange(0, size))
        }

        fun handleAttestation(
            type: String?,
            data: JSONObject?,
        ) {
            // Any type other than attest is ignored.
            if ("attest" == type) {
                try {
                    // A null data fails this cast, and a missing mechanism, version or
                    // attestationArgs key makes the JSON getters throw. Each of these ends in the
                    // log below instead of reaching the caller.
                    data as JSONObject
                    val mechanismType = data.getString("mechanism")
                    val version = data.getString("version")
                    val args = e6.b_2.d(data.getJSONObject("attestationArgs"))
                    // version is put into the argument map, so it is passed on beside the
                    // attestationArgs entries.
                    args["version"] = version
                    x1.w_2.F(
                        a6.g_2.b.a.applicationContext,
                        mechanismType,
                        q0.c_2(args),
                    )
                } catch (e: Exception) {
                    Log.e("OMIDLIB", "Error processing attestation request", e)
                }
            }
        }
    }
}
