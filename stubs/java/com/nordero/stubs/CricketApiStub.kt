// Stand-in for the cricket REST API (the Retrofit services in com.nordero.api), for tests and the
// start run. An okhttp3 MockWebServer whose Dispatcher answers rest/v2/auth, schedule/,
// recent_matches/, match/{key}/, match/{key}/balls/{over_key}/, match/{key}/overs_summary/ and
// news_aggregation/ from the small data set in stubs/resources/stubdata: it checks the credentials
// (stubdata/settings.properties) and issues random tokens, answers status false / status_code 403
// to an unknown token, picks cards by key and balls by over, lays the schedule's days around today,
// orders the home cards and stamps the news times. Its auth answer names the push feed's host and port.
package com.nordero.stubs

import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import java.util.Properties
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class CricketApiStub(private val feedHost: String, private val feedPort: Int) {
    private val server = MockWebServer()
    private val gson = Gson()
    private val tokens: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private val paths = CopyOnWriteArrayList<String>()

    /** access_key, secret_key and app_id that auth accepts. */
    val settings: Properties = Properties().apply {
        CricketApiStub::class.java.getResourceAsStream("/stubdata/settings.properties")!!.use { load(it) }
    }
    private val schedule: List<JsonObject> = loadJson("schedule.json").getAsJsonArray("matches").map { it.asJsonObject }
    private val matches: Map<String, StubMatch> = schedule.associate { e ->
        val m = if (e.has("file")) StubMatch(loadJson(e.str("file"))) else StubMatch.shell(e)
        check(m.key == e.str("key")) { "schedule key ${e.str("key")} != ${m.key}" }
        m.key to m
    }
    private val news = loadJson("news.json").getAsJsonArray("news")

    fun start(port: Int = 0) {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = try {
                handle(request)
            } catch (e: Exception) {
                e.printStackTrace()
                reply(fail(500, "Stub error: $e"), 500)
            }
        }
        server.start(port)
    }

    /** Base URL for Retrofit, ending with '/'. */
    fun baseUrl(): String = server.url("/").toString()

    fun shutdown() = server.shutdown()

    /** Forgets every issued token: the next request with an old one gets status_code 403. */
    fun revokeTokens() = tokens.clear()

    /** Issues a valid token without an auth request (for tests that start past the splash). */
    fun issueToken(): String = UUID.randomUUID().toString().replace("-", "").also { tokens.add(it) }

    /** Requests seen whose path (without the leading '/') starts with pathPrefix, e.g. "rest/v2/auth". */
    fun requestCount(pathPrefix: String): Int = paths.count { it.startsWith(pathPrefix.trimStart('/')) }

    /** Keys of the matches that have a full data set (the home cards). */
    fun mainMatchKeys(): List<String> = schedule.filter { it.has("file") }.map { it.str("key") }

    private fun handle(req: RecordedRequest): MockResponse {
        val url = req.requestUrl ?: return reply(fail(400, "Bad request"), 400)
        val path = url.encodedPath.trim('/')
        paths.add(path)
        val seg = path.split('/')
        if (seg.size < 3 || seg[0] != "rest" || seg[1] != "v2") return reply(fail(404, "Not found"), 404)
        val p = seg.drop(2)
        if (p == listOf("auth")) {
            return if (req.method == "POST") auth(url) else reply(fail(405, "Method not allowed"), 405)
        }
        val route: (() -> JsonObject)? = when {
            p == listOf("schedule") -> ::schedule
            p == listOf("recent_matches") -> { -> recent() }
            p == listOf("news_aggregation") -> ::news
            p.size == 2 && p[0] == "match" -> { -> card(p[1], url.queryParameter("card_type") ?: "full_card") }
            p.size == 4 && p[0] == "match" && p[2] == "balls" -> { -> balls(p[1], p[3]) }
            p.size == 3 && p[0] == "match" && p[2] == "overs_summary" -> { -> summary(p[1]) }
            else -> null
        }
        if (route == null) return reply(fail(404, "Not found"), 404)
        if (req.method != "GET") return reply(fail(405, "Method not allowed"), 405)
        val token = url.queryParameter("access_token")
        if (token == null || token !in tokens) return reply(fail(403, "Invalid access token"))
        return reply(route())
    }

    private fun reply(body: JsonObject, code: Int = 200) = MockResponse().setResponseCode(code)
        .setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(body))

    private fun fail(code: Int, msg: String) = obj("status" to false, "status_code" to code, "status_msg" to msg)

    /**
     * Each reply gets a fresh random Etag, so the same data never repeats its tag, unlike an HTTP
     * ETag, which stays the same while the content does; expires is always 60 seconds ahead.
     */
    private fun envelope(data: Any, cacheKey: String): JsonObject = obj(
        "Etag" to UUID.randomUUID().toString(), "cache_key" to cacheKey,
        "expires" to "${System.currentTimeMillis() / 1000 + 60}", "status" to true, "status_code" to 200,
        "status_msg" to "OK", "version" to "2.0.0", "data" to data)

    private fun auth(url: HttpUrl): MockResponse {
        val ok = listOf("access_key", "secret_key", "app_id").all { url.queryParameter(it) == settings.getProperty(it) }
        if (!ok) return reply(fail(401, "Invalid access_key, secret_key or app_id"))
        // The stub never checks this expiry: a token stays valid until revokeTokens clears it or
        // the stub stops, even though the reply says it lapses after a day.
        val expires = "${System.currentTimeMillis() / 1000 + 86400}"
        return reply(obj("Etag" to UUID.randomUUID().toString(), "cache_key" to "auth", "expires" to expires,
            "status" to true, "status_code" to 200, "version" to "2.0.0",
            "auth" to obj("access_token" to issueToken(), "expires" to expires,
                "push_servers" to listOf(obj("host" to feedHost, "port" to "$feedPort")))))
    }

    // ---- dates -------------------------------------------------------------------------------

    private val zone: ZoneId get() = ZoneId.systemDefault()

    /** Latest start of the started match: 80 minutes before this stub was made, fixed for its life. */
    private val startedCap = ZonedDateTime.now(zone).minusMinutes(80).truncatedTo(ChronoUnit.MINUTES)

    private fun startOf(key: String): ZonedDateTime {
        val e = schedule.first { it.str("key") == key }
        val day = LocalDate.now(zone).plusDays(e.int("day").toLong())
        var t = ZonedDateTime.of(day, LocalTime.parse(e.str("time", "10:00")), zone)
        if (matches[key]!!.status == "started") {  // a started match began before now, today
            if (t.isAfter(startedCap)) t = maxOf(startedCap, day.atStartOfDay(zone))
        }
        return t
    }

    private fun startDate(key: String): JsonObject {
        val t = startOf(key).withZoneSameInstant(ZoneOffset.UTC)
        val ts = t.toEpochSecond()
        return obj("iso" to t.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm'+00:00'")),
            "timestamp" to ts, "local_timestamp" to ts + startOf(key).offset.totalSeconds,
            "str" to t.format(DateTimeFormatter.ofPattern("dd MMM yyyy, HH:mm 'GMT'", Locale.ENGLISH)))
    }

    private fun dated(m: StubMatch): JsonObject {
        val c = m.card()
        val sd = startDate(m.key)
        c.add("start_date", sd)
        val hours = when (m.format) { "t20" -> 4; "one-day" -> 9; else -> 5 * 24 }
        c.addProperty("approx_completed_ts", sd["timestamp"].asLong + hours * 3600)
        c.addProperty("expires", "${System.currentTimeMillis() / 1000 + 60}")
        return c
    }

    // ---- endpoints ---------------------------------------------------------------------------

    private fun card(key: String, cardType: String): JsonObject {
        val m = matches[key] ?: return fail(404, "Match not found: $key")
        // Any card_type other than summary_card, unknown values included, gets the full card here
        // rather than an error.
        val c = if (cardType == "summary_card") summaryCard(m) else dated(m)
        return envelope(obj("card" to c, "card_type" to cardType), key)
    }

    /** The home card: the full card less players, balls, now, toss and the innings' lists. */
    private fun summaryCard(m: StubMatch): JsonObject {
        val c = dated(m)
        listOf("players", "balls", "now", "batting_order", "toss").forEach { c.remove(it) }
        for ((_, inn) in c.getAsJsonObject("innings").entrySet()) {
            listOf("batting_order", "bowling_order", "fall_of_wickets", "wicket_order", "partnerships")
                .forEach { inn.asJsonObject.remove(it) }
        }
        c.getAsJsonObject("teams").entrySet().forEach { it.value.asJsonObject.getAsJsonObject("match").remove("playing_xi") }
        c.addProperty("fav", "")
        return c
    }

    private fun recent(): JsonObject {
        val main = mainMatchKeys().map { matches[it]!! }
        val rank = mapOf("started" to 0, "completed" to 1, "notstarted" to 2)
        val cards = main.sortedBy { it.key }.map { summaryCard(it) }
        val order = main.sortedWith(compareBy({ rank[it.status] ?: 3 }, { it.key })).map { it.key }
        return envelope(obj("card_type" to "summary_card", "cards" to cards, "intelligent_order" to order), "recent_matches")
    }

    private fun schedule(): JsonObject {
        // Whatever query comes with schedule/, the stub serves the same eight days, from three
        // before today to four after, in one month entry. prev_month and next_month are only
        // labels here; no request gets those months.
        val today = LocalDate.now(zone)
        val byDay = schedule.groupBy { it.int("day") }
        val days = (-3..4).map { off ->
            val list = (byDay[off] ?: emptyList()).sortedBy { it.str("time") }.map { e ->
                val m = matches[e.str("key")]!!
                val c = dated(m)
                val result = c.getAsJsonObject("msgs").str("result")
                obj("key" to m.key, "name" to c.str("name"), "short_name" to c.str("short_name"), "title" to c.str("title"),
                    "related_name" to c.str("related_name"), "format" to m.format, "status" to m.status,
                    "venue" to c.str("venue"), "stadium" to obj("city" to e.str("city"), "country" to e.str("country")),
                    "season" to c["season"], "winner_team" to c.str("winner_team"), "ref" to m.key, "cache_key" to m.key,
                    "expires" to c.str("expires"), "approx_completed_ts" to c["approx_completed_ts"],
                    "start_date" to obj("iso" to c.getAsJsonObject("start_date").str("iso")),
                    "teams" to listOf("a", "b").associateWith { side ->
                        c.getAsJsonObject("teams").getAsJsonObject(side).deepCopy().also { t ->
                            t.remove("short_name"); t.getAsJsonObject("match").remove("playing_xi") } },
                    "msgs" to obj("completed" to c.getAsJsonObject("msgs").str("completed"), "delay" to "",
                        "info" to c.getAsJsonObject("msgs").str("info"), "others" to emptyList<Any>(),
                        "result" to result.ifEmpty { null }))
            }
            obj("day" to today.plusDays(off.toLong()).dayOfMonth, "current_day" to (off == 0), "matches" to list)
        }
        val ym = DateTimeFormatter.ofPattern("yyyy-MM")
        return envelope(obj("card_type" to "schedule", "current_month" to today.format(ym),
            "prev_month" to today.minusMonths(1).format(ym), "next_month" to today.plusMonths(1).format(ym),
            "months" to listOf(obj("month" to today.format(ym), "current_month" to true, "days" to days))), "schedule")
    }

    /** overKey "a_1_5" = batting team, that team's innings, over number (1-based). */
    private fun balls(key: String, overKey: String): JsonObject {
        val m = matches[key] ?: return fail(404, "Match not found: $key")
        val i = m.overList.indexOfFirst { it.key == overKey }
        if (i < 0) return fail(404, "No balls for over $overKey")
        val o = m.overList[i]
        val data = obj(
            "balls" to o.ballKeys.associateWith { m.balls[it]!!.deepCopy() },
            "over" to obj("balls" to o.ballKeys, "innings" to o.innings, "over" to o.over, "team" to o.team),
            "pre_over" to (m.overList.getOrNull(i - 1)?.key ?: ""),
            "next_over" to (m.overList.getOrNull(i + 1)?.key ?: ""),
            "match" to obj("status" to m.status, "status_overview" to m.statusOverview, "data_review_checkpoint" to ""),
            "expires" to "${System.currentTimeMillis() / 1000 + 60}")
        return envelope(data, "${key}_$overKey")
    }

    private fun summary(key: String): JsonObject {
        val m = matches[key] ?: return fail(404, "Match not found: $key")
        return envelope(obj("batting_order" to m.order.map { it.split('_') }, "innings" to m.summaries.deepCopy()), "${key}_overs_summary")
    }

    private fun news(): JsonObject {
        val fmt = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
        val nowUtc = ZonedDateTime.now(ZoneOffset.UTC)
        val list = news.map { n ->
            val o = n.asJsonObject.deepCopy()
            o.addProperty("updated", nowUtc.minusMinutes(o.int("age_minutes").toLong()).format(fmt))
            o.remove("age_minutes")
            o
        }
        return envelope(obj("news" to list), "news_aggregation")
    }
}
