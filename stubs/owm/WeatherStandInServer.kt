// Stand-in for OpenWeatherMap (forecasts, air pollution, overview, geocoding, assistant), which can't be reached from here.
package owm

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.*
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.*

/**
 * Answers the OpenWeatherMap paths the app calls, in the JSON shapes its code parses, with values
 * computed from the request: temperature from latitude, season and hour; clouds, rain and wind from
 * a noise that is fixed for a place and time, so the same request gives the same answer. The app
 * sends its requests here when the system property [URL_PROPERTY] holds [baseUrl].
 */
class WeatherStandInServer private constructor(private val server: HttpServer) {
    val baseUrl = "http://127.0.0.1:${server.address.port}"

    /** The assistant's sessions: their turns, the last one giving the place a follow-up means. */
    private val sessions = ConcurrentHashMap<String, MutableList<Turn>>()

    init {
        // The one context at / receives every path, and answer picks the handler; use closes the
        // exchange once reply returns or throws, which ends the response.
        server.createContext("/") { exchange -> exchange.use { reply(it) } }
    }

    // stop(0) closes the listener without waiting for open exchanges; the executor cast holds
    // because start always installs a cached thread pool.
    fun stop() {
        server.stop(0)
        (server.executor as ExecutorService).shutdown()
        // Properties is a Hashtable, so this two-argument remove clears the setting only while it
        // still equals this server's baseUrl; stopping an older server leaves a newer server's
        // startForApp setting in place.
        System.getProperties().remove(URL_PROPERTY, baseUrl)
    }

    private fun reply(exchange: HttpExchange) {
        val (code, body) = try {
            // A Failure thrown while answering becomes its own status and an error body, e.g.
            // Failure(404, "session not found") gives status 404 with
            // {"cod":"404","message":"session not found"}; a normal answer is 200.
            200 to answer(exchange)
        } catch (e: Failure) {
            e.code to obj("cod" to e.code.toString(), "message" to e.message)
        }
        // Kotlin's toByteArray encodes UTF-8, matching the header, and the length sent is in
        // bytes: "°C" is 3 bytes though 2 characters.
        val bytes = body.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        // Headers must be added before sendResponseHeaders and the body written after it; the byte
        // count sent here fixes the response length, so the body must match it.
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun answer(exchange: HttpExchange): JsonElement {
        // Splits the raw query before decoding, so an encoded & or = stays inside its value, and
        // URLDecoder turns + into a space; parts without = are dropped and a repeated key keeps
        // its last value. E.g. "q=Paris%2CFR&lat&limit=2" gives {q=Paris,FR, limit=2}.
        val q = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }.associate {
            val (key, value) = it.split('=', limit = 2)
            URLDecoder.decode(key, Charsets.UTF_8) to URLDecoder.decode(value, Charsets.UTF_8)
        }
        val path = exchange.requestURI.path
        // Matches /assistant/session for a new session and /assistant/session/abc for session abc;
        // an unmatched optional group gives "" in groupValues, which assistant is handed as null,
        // and a deeper path such as /assistant/session/abc/x does not match.
        val session = Regex("/assistant/session(?:/([^/]+))?").matchEntire(path)
        // The data paths answer any method; the session paths only POST, so a GET there, like
        // every unknown path, falls to the 404.
        return when {
            path == "/data/2.5/forecast/daily" -> daily(q)
            path == "/data/2.5/forecast/hourly" -> hourly(q)
            path == "/data/2.5/air_pollution" -> pollution(q)
            path == "/data/3.0/onecall/overview" -> overview(q)
            path == "/geo/1.0/direct" -> direct(q)
            path == "/geo/1.0/reverse" -> reverse(q)
            session != null && exchange.requestMethod == "POST" ->
                assistant(session.groupValues[1].ifEmpty { null }, exchange.requestBody.readBytes().decodeToString())
            else -> throw Failure(404, "Internal error")
        }
    }

    private fun daily(q: Map<String, String>): JsonElement {
        val (lat, lon) = coordinates(q)
        // The place's current local day starts the list, so the first entry is today in its sun
        // time, not in UTC.
        val now = Sample(lat, lon, nowSeconds())
        // cnt is clamped to 1..16 and a missing or non-numeric one gives 7: cnt=30 gives 16 days,
        // cnt=abc gives 7. The empty wind prefix yields the daily forecast's speed, deg and gust
        // keys.
        val days = (0 until (q["cnt"]?.toIntOrNull()?.coerceIn(1, 16) ?: 7)).map {
            dayJson(lat, lon, now.day + it, Units(q["units"]), q["lang"], "")
        }
        return obj("city" to city(lat, lon, now.offset), "cod" to "200", "message" to 0.0, "cnt" to days.size, "list" to days)
    }

    private fun hourly(q: Map<String, String>): JsonElement {
        val (lat, lon) = coordinates(q)
        val units = Units(q["units"])
        // Truncates to the whole UTC hour: 1700000123 gives 1699999200, and each entry is one hour
        // later.
        val start = nowSeconds() / 3600 * 3600
        // cnt defaults to 96 and is clamped to 1..96.
        val hours = (0 until (q["cnt"]?.toIntOrNull()?.coerceIn(1, 96) ?: 96)).map {
            val s = Sample(lat, lon, start + it * 3600L)
            // The rain or snow key holds null when the hour is dry, so obj leaves it out; pod is d
            // from sunrise until sunset.
            obj(
                "dt" to s.time,
                "main" to obj("temp" to units.temp(s.temp), "feels_like" to units.temp(s.feelsLike),
                    "pressure" to s.pressure, "humidity" to s.humidity),
                "weather" to listOf(weather(s, q["lang"], s.isDay)),
                "clouds" to obj("all" to s.cloudPercent),
                "wind" to wind(s, units, ""),
                "visibility" to s.visibility,
                "pop" to s.pop,
                s.precipitationKey to s.precipitation.takeIf { it > 0 }?.let { obj("1h" to it) },
                "sys" to obj("pod" to if (s.isDay) "d" else "n")
            )
        }
        // The offset depends only on longitude, so the start hour's sample gives the right one for
        // every entry.
        return obj("cod" to "200", "message" to 0, "cnt" to hours.size, "list" to hours,
            "city" to city(lat, lon, Sample(lat, lon, start).offset))
    }

    /** Pollution rises with the place's own level, the rush hours and calm air. */
    private fun pollution(q: Map<String, String>): JsonElement {
        val (lat, lon) = coordinates(q)
        // Samples at the start of the current UTC hour, as hourly does.
        val s = Sample(lat, lon, nowSeconds() / 3600 * 3600)
        // Two peaks of width 4 around 8:00 and 17:00 local sun time: at hour 8 rush is about 1.6,
        // at hour 12.5 about 1.0.
        val rush = 1 + 0.6 * bell(s.hour - 8) + 0.6 * bell(s.hour - 17)
        // The noise has step 0 and seed 7, so each place keeps one base level at all times; wind
        // runs from 1 to under 10 m/s, so the wind factor falls from 1.3 in calm air to about 0.4,
        // and p stays below about 2.1.
        val p = noise(lat, lon, 0.0, 7) * rush * (1.4 - s.wind / 10)
        // Each gas is a floor plus a share of p, rounded to 2 decimals, while ozone follows clear
        // sky around 14:00. In the index below a gas scores one plus the bounds it reaches and the
        // worst gas wins: pm2_5 at 30 reaches 10 and 25 and scores 3, so the index runs from 1 to
        // 5; no and nh3 have no bounds and never count.
        val c = mapOf(
            "co" to 200 + 700 * p, "no" to 0.2 + 25 * p, "no2" to 3 + 70 * p,
            "o3" to 30 + 90 * (1 - s.clouds) * bell(s.hour - 14, 20.0), "so2" to 1 + 20 * p,
            "pm2_5" to 2 + 45 * p, "pm10" to 4 + 65 * p, "nh3" to 0.5 + 8 * p
        ).mapValues { round(it.value, 2) }
        // OpenWeatherMap's index: the worst level of any pollutant against its bounds (μg/m³)
        val aqi = mapOf(
            "so2" to listOf(20, 80, 250, 350), "no2" to listOf(40, 70, 150, 200),
            "pm10" to listOf(20, 50, 100, 200), "pm2_5" to listOf(10, 25, 50, 75),
            "o3" to listOf(60, 100, 140, 180), "co" to listOf(4400, 9400, 12400, 15400)
        ).maxOf { (key, bounds) -> bounds.count { c.getValue(key) >= it } + 1 }
        return obj("coord" to obj("lon" to round(lon, 4), "lat" to round(lat, 4)),
            "list" to listOf(obj("main" to obj("aqi" to aqi), "components" to c, "dt" to s.time)))
    }

    private fun overview(q: Map<String, String>): JsonElement {
        val (lat, lon) = coordinates(q)
        val units = Units(q["units"])
        // Time 0 is enough because the offset depends only on longitude: lon 12.57 gives
        // round(0.838) = 1 hour, 3600 s.
        val offset = Sample(lat, lon, 0).offset
        // A date that is not ISO yyyy-MM-dd gives 400; without one the place's current local day
        // is used.
        val date = q["date"]?.let { runCatching { LocalDate.parse(it) }.getOrNull() ?: throw Failure(400, "Invalid date format") }
            ?: LocalDate.ofEpochDay(Sample(lat, lon, nowSeconds()).day)
        // Offsets are whole hours, so the minutes are always 00: lon -75 gives -18000 s and
        // "-05:00".
        return obj("lat" to round(lat, 4), "lon" to round(lon, 4),
            "tz" to "%s%02d:00".format(if (offset < 0) "-" else "+", abs(offset) / 3600),
            "date" to date.toString(), "units" to units.system,
            "weather_overview" to "${placeName(lat, lon)}, $date: " + summary(lat, lon, date.toEpochDay(), units))
    }

    /** Places whose name or local name starts with the text before the first comma; "name,state,country" narrows it. */
    private fun direct(q: Map<String, String>): JsonElement {
        // Every comma-separated part is trimmed and lowercased: "Paris, ,FR" gives paris, an empty
        // part and fr. A missing q splits to one empty part, so parts[0] always exists and that
        // case gives 400.
        val parts = q["q"].orEmpty().split(',').map { it.trim().lowercase() }
        if (parts[0].isEmpty()) throw Failure(400, "Nothing to geocode")
        // The places file's order is kept; limit is clamped to 1..5 and is 5 when missing.
        return json(places.filter { p ->
            p.names.any { it.lowercase().startsWith(parts[0]) } && parts.drop(1).all {
                // Extra parts are not tied to a position: each must equal the country or start the
                // state, and an empty one matches anything, so "springfield,il" keeps a place
                // whose state starts with il and "paris,fr" one whose country is FR.
                it.isEmpty() || it == p.country.lowercase() || p.state.lowercase().startsWith(it)
            }
        }.take(q["limit"]?.toIntOrNull()?.coerceIn(1, 5) ?: 5).map { it.json() })
    }

    /** The nearest places within [NEAR_KM]; none (an empty array) far from every place. */
    private fun reverse(q: Map<String, String>): JsonElement {
        val (lat, lon) = coordinates(q)
        // Keeps places within NEAR_KM, nearest first; limit is clamped to 1..5 and defaults to 1.
        return json(places.filter { distanceKm(lat, lon, it) <= NEAR_KM }.sortedBy { distanceKm(lat, lon, it) }
            .take(q["limit"]?.toIntOrNull()?.coerceIn(1, 5) ?: 1).map { it.json() })
    }

    /**
     * Takes the place named in the prompt, else the one the session last spoke of, and "tomorrow"
     * for the next day; the data holds the values in One Call's shape and standard units (Kelvin),
     * which is how the app's formatter reads them.
     */
    private fun assistant(id: String?, body: String): JsonElement {
        // The body must be a JSON object whose prompt is a primitive with non-blank text; bad
        // JSON, a missing prompt (the !! throws inside runCatching) or an object or array there
        // all give 400. A number is taken as its text, so {"prompt":5} passes.
        val prompt = runCatching { Json.parseToJsonElement(body).jsonObject["prompt"]!!.jsonPrimitive.content }
            .getOrNull()?.takeIf { it.isNotBlank() } ?: throw Failure(400, "prompt is missing")
        // Without an id in the path a new session is made under a random UUID, which the reply
        // returns for follow-ups.
        val sessionId = id ?: UUID.randomUUID().toString()
        // The new session is stored before answering; an id the map does not hold gives 404.
        val turns = if (id == null) mutableListOf<Turn>().also { sessions[sessionId] = it }
            else sessions[id] ?: throw Failure(404, "session not found")
        val text = prompt.lowercase()
        // Names match as whole words in the lowercased prompt; (?U) makes \b Unicode-aware, so
        // letters like ø count as word letters, and escape keeps dots or brackets in names
        // literal. Of several matches the longest primary name wins, so a prompt naming both York
        // and New York would pick New York. With none, the last turn's place is used; a turn
        // without a place stores null, so one vague prompt makes the next vague one ask again.
        val place = places.filter { p -> p.names.any { Regex("(?U)\\b${Regex.escape(it.lowercase())}\\b") in text } }
            .maxByOrNull { it.name.length } ?: turns.lastOrNull()?.place
        val metric = Units("metric")
        val standard = Units(null)
        val (answer, data) = if (place == null) {
            "Which place do you mean? Name a city, for example \"weather in Copenhagen tomorrow\"." to obj()
        } else if (listOf("tomorrow", "morgen").any { it in text }) {
            // The next local day of the place, counted from its current sun-time day.
            val day = Sample(place.lat, place.lon, nowSeconds()).day + 1
            "Tomorrow in ${place.name}: " + summary(place.lat, place.lon, day, metric) to
                oneCall(place, "daily" to listOf(dayJson(place.lat, place.lon, day, standard, "en", "wind_")))
        } else {
            val s = Sample(place.lat, place.lon, nowSeconds())
            "Now in ${place.name}: ${describe(s.id, "en")}, ${metric.temp(s.temp).roundToInt()} °C (feels like " +
                "${metric.temp(s.feelsLike).roundToInt()} °C), wind ${s.wind.roundToInt()} m/s from " +
                "${compass(s.deg)}, humidity ${s.humidity} %." to oneCall(place, "current" to obj(
                    "dt" to s.time, "sunrise" to s.sunrise, "sunset" to s.sunset,
                    "temp" to standard.temp(s.temp), "feels_like" to standard.temp(s.feelsLike),
                    "pressure" to s.pressure, "humidity" to s.humidity, "dew_point" to standard.temp(s.dewPoint),
                    "clouds" to s.cloudPercent, "visibility" to s.visibility,
                    s.precipitationKey to s.precipitation.takeIf { it > 0 }?.let { obj("1h" to it) },
                    "weather" to listOf(weather(s, "en", s.isDay))
                ) + wind(s, standard, "wind_"))
        }
        // Recorded only after the answer is built, so a request that fails with 400 or 404 leaves
        // the session unchanged.
        turns += Turn(prompt, place, answer)
        return obj("answer" to answer, "data" to data, "session_id" to sessionId)
    }

    // timezone_offset comes from time 0 because it depends only on longitude; the part pair adds
    // current or daily beside it.
    private fun oneCall(place: Place, part: Pair<String, Any>) = obj("lat" to place.lat, "lon" to place.lon,
        "timezone_offset" to Sample(place.lat, place.lon, 0).offset, part)

    /** One local day: the daily forecast's keys with [windPrefix] "", One Call's with "wind_". */
    private fun dayJson(lat: Double, lon: Double, day: Long, units: Units, lang: String?, windPrefix: String): JsonObject {
        // Hours 0 to 23 of the local day: index 0 is midnight, 6 morning, 12 noon and 18 evening,
        // which fill night, morn, day and eve.
        val hours = dayHours(lat, lon, day)
        val noon = hours[12]
        // Sum of the 24 hourly amounts, rounded to 2 decimals; a dry day sums to 0, and the rain
        // or snow key then holds null and is left out.
        val precipitation = round(hours.sumOf { it.precipitation }, 2)
        // The icon is always the day one, and the condition and precipitation key come from
        // significant: the wettest hour when its pop reaches 0.5, else noon.
        return obj(
            "dt" to noon.time, "sunrise" to noon.sunrise, "sunset" to noon.sunset,
            "temp" to obj("day" to units.temp(noon.temp), "min" to units.temp(hours.minOf { it.temp }),
                "max" to units.temp(hours.maxOf { it.temp }), "night" to units.temp(hours[0].temp),
                "eve" to units.temp(hours[18].temp), "morn" to units.temp(hours[6].temp)),
            "feels_like" to obj("day" to units.temp(noon.feelsLike), "night" to units.temp(hours[0].feelsLike),
                "eve" to units.temp(hours[18].feelsLike), "morn" to units.temp(hours[6].feelsLike)),
            "pressure" to noon.pressure, "humidity" to noon.humidity, "dew_point" to units.temp(noon.dewPoint),
            "weather" to listOf(weather(significant(hours), lang, true)),
            "clouds" to noon.cloudPercent, "pop" to hours.maxOf { it.pop },
            significant(hours).precipitationKey to precipitation.takeIf { it > 0 }
        ) + wind(noon, units, windPrefix)
    }

    /** A day in words, e.g. "scattered clouds, -2 to 5 °C, wind around 3 m/s from S, 25 % chance of rain." */
    private fun summary(lat: Double, lon: Double, day: Long, units: Units): String {
        // Same hours and significant hour as dayJson, so the words agree with that day's daily
        // data.
        val hours = dayHours(lat, lon, day)
        val wet = significant(hours)
        // Below 0.2 the day reads dry; otherwise the percent is truncated and the amount added
        // when above 0, e.g. a day whose only wet hour has pop 0.5 reads "50 % chance of rain (0.3
        // mm)."
        val pop = hours.maxOf { it.pop }
        val mm = round(hours.sumOf { it.precipitation }, 1)
        return "${describe(wet.id, "en")}, ${units.temp(hours.minOf { it.temp }).roundToInt()} to " +
            "${units.temp(hours.maxOf { it.temp }).roundToInt()} ${units.tempUnit}, wind around " +
            "${units.speed(hours[12].wind).roundToInt()} ${units.speedUnit} from ${compass(hours[12].deg)}, " +
            if (pop < 0.2) "dry." else "${(pop * 100).toInt()} % chance of ${wet.precipitationKey}" +
                if (mm > 0) " ($mm mm)." else "."
    }

    // The id is abs(lat·1000) times 100000 plus abs(lon·100), mod 10000000: lat 10.5 and lon 20.25
    // give 1050000000 + 2025, so 2025. Signs are dropped, so mirrored coordinates share an id;
    // country is empty when no place lies within NEAR_KM.
    private fun city(lat: Double, lon: Double, offset: Long) = obj(
        "id" to (abs(lat * 1000).toLong() * 100_000 + abs(lon * 100).toLong()) % 10_000_000,
        "name" to placeName(lat, lon),
        "coord" to obj("lon" to round(lon, 4), "lat" to round(lat, 4)),
        "country" to (places.minBy { distanceKm(lat, lon, it) }.takeIf { distanceKm(lat, lon, it) <= NEAR_KM }?.country ?: ""),
        "population" to 0,
        "timezone" to offset
    )

    /** Like OpenWeatherMap, no gust in calm air. */
    private fun wind(s: Sample, units: Units, prefix: String) = obj(prefix + "speed" to units.speed(s.wind),
        prefix + "deg" to s.deg, prefix + "gust" to units.speed(s.wind * 1.6).takeIf { s.wind >= 2 })

    // main follows the hundreds digit, with 800 alone as Clear; the icon code follows id and day
    // picks d or n, so 803 by night gives Clouds and 04n.
    private fun weather(s: Sample, lang: String?, day: Boolean) = obj(
        "id" to s.id,
        "main" to when (s.id / 100) { 2 -> "Thunderstorm"; 5 -> "Rain"; 6 -> "Snow"; else -> if (s.id == 800) "Clear" else "Clouds" },
        "description" to describe(s.id, lang),
        "icon" to when (s.id) { in 200..299 -> "11"; in 500..599 -> "10"; in 600..699 -> "13"; 800 -> "01"; 801 -> "02"; 802 -> "03"; else -> "04" } +
            if (day) "d" else "n"
    )

    companion object {
        /** The system property the app's request queue reads to send OpenWeatherMap's requests elsewhere. */
        const val URL_PROPERTY = "clockwidget.weather.url"

        /** Starts on [port] of 127.0.0.1, 0 taking any free port. */
        fun start(port: Int = 0): WeatherStandInServer {
            // Bound to loopback only; a backlog of 0 lets the system choose its default.
            val http = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
            // Each exchange runs on a pooled daemon thread, so requests are handled in parallel.
            http.executor = Executors.newCachedThreadPool { Thread(it, "owm-stand-in").apply { isDaemon = true } }
            // The context is registered in the constructor, so it exists before start lets any
            // request in.
            return WeatherStandInServer(http).also { http.start() }
        }

        /** Starts a server and points the app at it; [stop] clears the setting again. */
        fun startForApp(port: Int = 0) = start(port).also { System.setProperty(URL_PROPERTY, it.baseUrl) }
    }
}

/** Starts the stand-in on the port given (default 8089) and prints its base URL. */
fun main(args: Array<String>) {
    // A first argument that is not a number throws NumberFormatException; without one, 8089 is
    // used.
    println(WeatherStandInServer.start(args.firstOrNull()?.toInt() ?: 8089).baseUrl)
}

/**
 * Reach of a place in km for reverse, placeName and city's country; about 1.35° of latitude with
 * distanceKm's radius.
 */
private const val NEAR_KM = 150.0

/**
 * Only place is read back, by assistant's follow-ups; prompt and answer are kept beside it.
 */
private class Turn(val prompt: String, val place: Place?, val answer: String)

/** Ends a request with OpenWeatherMap's error answer, {"cod":"400","message":"..."}. */
private class Failure(val code: Int, message: String) : Exception(message)

/**
 * names puts the primary name first, then the local names, for direct's prefix search and
 * assistant's word match.
 */
private class Place(val name: String, val country: String, val state: String, val lat: Double, val lon: Double,
                    val localNames: Map<String, String>) {
    val names = listOf(name) + localNames.values

    /**
     * Empty local names and an empty state become null, so obj leaves those keys out.
     */
    fun json() = obj("name" to name, "local_names" to localNames.ifEmpty { null }, "lat" to lat, "lon" to lon,
        "country" to country, "state" to state.ifEmpty { null })
}

/** owm/places.tsv: name, country, state, lat, lon, local names as "lang=name,..." */
private val places: List<Place> by lazy {
    // Loaded once on first use from places.tsv beside this class; a missing file fails at the !!.
    // Blank lines and lines starting with # are skipped, and every other line needs five
    // tab-separated fields.
    WeatherStandInServer::class.java.getResourceAsStream("places.tsv")!!.bufferedReader().readLines()
        .filter { it.isNotBlank() && !it.startsWith("#") }.map { line ->
            val f = line.split('\t')
            // The sixth field is optional; items without = are dropped and each splits at its
            // first =, so "de=Köln,fr=Cologne" gives {de=Köln, fr=Cologne}.
            Place(f[0], f[1], f[2], f[3].toDouble(), f[4].toDouble(), f.getOrElse(5) { "" }.split(',')
                .filter { '=' in it }.associate { it.substringBefore('=') to it.substringAfter('=') })
        }
}

/** The nearest place's name, else the coordinates themselves, e.g. "40.50°N 30.25°W". */
private fun placeName(lat: Double, lon: Double): String =
    places.minBy { distanceKm(lat, lon, it) }.takeIf { distanceKm(lat, lon, it) <= NEAR_KM }?.name
        ?: "%.2f°%s %.2f°%s".format(abs(lat), if (lat < 0) "S" else "N", abs(lon), if (lon < 0) "W" else "E")

/**
 * Haversine distance on a sphere of radius 6371 km: one degree of latitude comes to about 111.2
 * km.
 */
private fun distanceKm(lat: Double, lon: Double, p: Place): Double {
    val a = sin(rad(p.lat - lat) / 2).let { it * it } +
        cos(rad(lat)) * cos(rad(p.lat)) * sin(rad(p.lon - lon) / 2).let { it * it }
    return 2 * 6371 * asin(sqrt(a))
}

/** A JSON object of the pairs whose value is not null: numbers, strings, JSON, lists and maps of them. */
private fun obj(vararg pairs: Pair<String, Any?>) = JsonObject(pairs.filter { it.second != null }.associate { it.first to json(it.second) })

/**
 * Types not listed, such as Boolean, become JsonNull, and a null inside a list or map stays as
 * JsonNull; only obj drops null values, at its top level. Map keys become their toString.
 */
private fun json(value: Any?): JsonElement = when (value) {
    is JsonElement -> value
    is Number -> JsonPrimitive(value)
    is String -> JsonPrimitive(value)
    is List<*> -> JsonArray(value.map(::json))
    is Map<*, *> -> JsonObject(value.entries.associate { it.key.toString() to json(it.value) })
    else -> JsonNull
}

/**
 * On a shared key the right side wins; dayJson and assistant use it to append the wind keys.
 */
private operator fun JsonObject.plus(other: JsonObject) = JsonObject(this as Map<String, JsonElement> + other)

private fun coordinates(q: Map<String, String>): Pair<Double, Double> {
    // A missing, non-numeric or out-of-range value gives 400, latitude checked first; NaN fails
    // the abs test too.
    val lat = q["lat"]?.toDoubleOrNull()?.takeIf { abs(it) <= 90 } ?: throw Failure(400, "wrong latitude")
    val lon = q["lon"]?.toDoubleOrNull()?.takeIf { abs(it) <= 180 } ?: throw Failure(400, "wrong longitude")
    return lat to lon
}

/** Units as OpenWeatherMap takes them: metric (°C, m/s), imperial (°F, mph), else standard (K, m/s). */
private class Units(name: String?) {
    /**
     * The name is case-sensitive: null, "Metric" or any other text gives standard.
     */
    val system = if (name == "metric" || name == "imperial") name else "standard"
    val tempUnit = when (system) { "metric" -> "°C"; "imperial" -> "°F"; else -> "K" }
    val speedUnit = if (system == "imperial") "mph" else "m/s"

    /**
     * 20 °C gives 20 metric, 68 imperial and 293.15 standard.
     */
    fun temp(celsius: Double) = round(when (system) {
        "metric" -> celsius
        "imperial" -> celsius * 1.8 + 32
        else -> celsius + 273.15
    }, 2)

    /**
     * 10 m/s gives 22.37 mph.
     */
    fun speed(metersPerSecond: Double) = round(if (system == "imperial") metersPerSecond / 0.44704 else metersPerSecond, 2)
}

/** The weather at a place at [time] (epoch seconds), in °C and m/s. */
private class Sample(val lat: Double, val lon: Double, val time: Long) {
    /** The place's sun time zone, whole hours from its longitude. */
    val offset = (lon / 15).roundToLong() * 3600
    /**
     * floorDiv keeps days whole before 1970 and with negative offsets: time 0 at offset -18000 is
     * day -1.
     */
    val day = Math.floorDiv(time + offset, 86400L)
    /**
     * Hours as a fraction of the local day, e.g. 13.5 at 13:30.
     */
    val hour = Math.floorMod(time + offset, 86400L) / 3600.0
    /**
     * Clouds drift mostly with the day's noise; the other fifth changes every 3 UTC hours (10800
     * s), and the result stays in [0, 1). daily reads offset, so offset must stay declared above
     * this line.
     */
    val clouds = 0.8 * daily(1) + 0.2 * noise(lat, lon, floor(time / 10800.0), 2)
    /**
     * Wind runs from 1 to under 10 m/s.
     */
    val wind = 1 + 9 * daily(3)
    val deg = (360 * daily(4)).toInt() % 360
    val temp = run {
        // Days since 1970 in the place's sun time, wrapped to a year of 365.2425 days.
        val dayOfYear = (time + offset) / 86400.0 % 365.2425
        // The seasonal swing is 0.16 °C per degree of latitude, warmest at day 200 of that count
        // in the north and, by the sign, coldest then in the south; lat 50 swings ±8 °C, the
        // equator not at all.
        val season = 0.16 * abs(lat) * cos(2 * PI * (dayOfYear - 200) / 365.2425) * sign(lat)
        // Base 27 °C less 0.35 per degree of latitude, ±3 °C of daily noise, and a daily wave
        // peaking at 15:00 whose amplitude falls from 4 to 2 as clouds rise. Lat 50 at day 200,
        // 15:00, noise 0.5 and clouds 0.5 gives 9.5 + 8 + 0 + 3 = 20.5 °C.
        27 - 0.35 * abs(lat) + season + 6 * (daily(0) - 0.5) + (4 - 2 * clouds) * cos(2 * PI * (hour - 15) / 24)
    }
    /**
     * Humidity runs from 40 % clear to 94 % overcast, and pressure below from 1032 down to 997
     * hPa.
     */
    val humidity = (40 + 55 * clouds).toInt()
    val pressure = (1032 - 35 * clouds).toInt()
    /**
     * Below 15 °C wind chills 0.3 °C per m/s, above it humidity over 50 % adds: 10 °C at 5 m/s
     * feels 8.5, 25 °C at 80 % feels 27.
     */
    val feelsLike = if (temp < 15) temp - 0.3 * wind else temp + (humidity - 50) / 15.0
    /**
     * Drops 1 °C per 5 % missing humidity, so 80 % puts the dew point 4 °C under temp.
     */
    val dewPoint = temp - (100 - humidity) / 5.0
    /**
     * Zero up to 0.45 clouds, one from 0.95; clouds 0.7 gives 0.5.
     */
    val pop = round(((clouds - 0.45) * 2).coerceIn(0.0, 1.0), 2)
    /**
     * Only from pop 0.5: that gives 0.3 mm, and pop 1 gives 1.8 mm.
     */
    val precipitation = if (pop >= 0.5) round((pop - 0.4) * 3, 2) else 0.0
    val precipitationKey = if (temp < 0.5) "snow" else "rain"
    /**
     * 10 km less 2.5 km per mm, never under 1 km: 1.8 mm gives 5500 m.
     */
    val visibility = (10000 - 2500 * precipitation).toInt().coerceAtLeast(1000)
    val cloudPercent = (clouds * 100).toInt()

    /** OpenWeatherMap's condition code. */
    val id = when {
        // The order matters: cold wet hours are snow before any thunder or rain test, thunder
        // needs pop 0.9 above 18 °C, and dry hours grade by clouds. Every id here is a key of
        // DESCRIPTIONS, which describe's getValue needs.
        pop >= 0.5 && temp < 0.5 -> if (pop > 0.75) 601 else 600
        pop >= 0.9 && temp > 18 -> 211
        pop >= 0.5 -> if (pop > 0.75) 501 else 500
        clouds < 0.2 -> 800
        clouds < 0.4 -> 801
        clouds < 0.6 -> 802
        clouds < 0.8 -> 803
        else -> 804
    }
    val sunrise: Long
    val sunset: Long
    init {
        // Half the day length from the sun's declination on this day; clamped in polar day and night
        val declination = rad(-23.44 * cos(2 * PI * (day % 365.2425 + 10) / 365.2425))
        // At declination 0 the arccos is 90°, six hours or 21600 s, for a 12-hour day; the clamp
        // makes polar day a 12-hour half-day and polar night 0, so sunrise equals sunset.
        val halfDay = Math.toDegrees(acos((-tan(rad(lat)) * tan(declination)).coerceIn(-1.0, 1.0))) / 15 * 3600
        // UTC seconds of solar noon on that day at this longitude: lon 15 gives 11:00 UTC, lon -75
        // gives 17:00.
        val noon = day * 86400 + (12 - lon / 15) * 3600
        sunrise = (noon - halfDay).toLong()
        sunset = (noon + halfDay).toLong()
    }
    /**
     * Declared after init so it reads the sunrise and sunset just set; the range is half-open, so
     * the sunset second counts as night and polar night is never day.
     */
    val isDay = time in sunrise until sunset

    /** Noise of the place that drifts smoothly from one day's value to the next. */
    private fun daily(seed: Int): Double {
        // Shifted half a day so whole values of d fall on local noon: at noon f is 0 and the day's
        // own noise comes out, and at 18:00 f is 0.25, giving 0.75 of today's noise and 0.25 of
        // tomorrow's.
        val d = (time + offset) / 86400.0 - 0.5
        val f = d - floor(d)
        return (1 - f) * noise(lat, lon, floor(d), seed) + f * noise(lat, lon, floor(d) + 1, seed)
    }
}

/** The 24 hours of local [day]. */
private fun dayHours(lat: Double, lon: Double, day: Long): List<Sample> {
    // UTC second of the local midnight, e.g. day 19000 at offset 3600 starts at 19000·86400 −
    // 3600; time 0 gives the offset, which depends only on longitude.
    val midnight = day * 86400 - Sample(lat, lon, 0).offset
    return (0 until 24).map { Sample(lat, lon, midnight + it * 3600L) }
}

/** The hour that names a day's weather: its wettest, else noon. */
private fun significant(hours: List<Sample>) = hours.maxBy { it.pop }.takeIf { it.pop >= 0.5 } ?: hours[12]

/** A fixed pseudo-random value in [0, 1) for a place (to 0.1°), a step in time and a seed. */
private fun noise(lat: Double, lon: Double, step: Double, seed: Int): Double {
    // Coordinates are rounded to tenths of a degree, so points that close share weather; the same
    // place, step and seed always give the same value.
    val s = sin(Math.round(lat * 10) * 12.9898 + Math.round(lon * 10) * 78.233 + step * 37.719 + seed * 4.581) * 43758.5453
    // The fractional part lies in [0, 1) for negative s too: -0.3 gives 0.7.
    return s - floor(s)
}

/**
 * Texts are English, Danish and German, split on | in the order describe's list uses; every id
 * Sample can give needs an entry here.
 */
private val DESCRIPTIONS = mapOf(
    211 to "thunderstorm|tordenvejr|Gewitter",
    500 to "light rain|let regn|leichter Regen",
    501 to "moderate rain|moderat regn|mäßiger Regen",
    600 to "light snow|let sne|leichter Schneefall",
    601 to "snow|sne|Schnee",
    800 to "clear sky|klar himmel|klarer Himmel",
    801 to "few clouds|få skyer|ein paar Wolken",
    802 to "scattered clouds|spredte skyer|Mäßig bewölkt",
    803 to "broken clouds|skyet|Überwiegend bewölkt",
    804 to "overcast clouds|overskyet|Bedeckt"
)

/** The condition's description in [lang] (en, da or de), else in English. */
private fun describe(id: Int, lang: String?) = DESCRIPTIONS.getValue(id).split('|')[listOf("en", "da", "de").indexOf(lang).coerceAtLeast(0)]

/**
 * Eight 45° sectors centred on each direction: 22° gives N, 23° NE, and 350° gives 8, wrapped to
 * N.
 */
private fun compass(deg: Int) = listOf("N", "NE", "E", "SE", "S", "SW", "W", "NW")[((deg + 22.5) / 45).toInt() % 8]

/**
 * exp(-x²/width): with the default width 4, x = 2 gives about 0.37; ozone uses width 20 for a
 * broader curve.
 */
private fun bell(x: Double, width: Double = 4.0) = exp(-x * x / width)

/**
 * Math.round rounds halves up, so round(-0.125, 2) gives -0.12.
 */
private fun round(value: Double, decimals: Int): Double {
    val scale = Math.pow(10.0, decimals.toDouble())
    return Math.round(value * scale) / scale
}

private fun rad(degrees: Double) = Math.toRadians(degrees)

private fun nowSeconds() = System.currentTimeMillis() / 1000
